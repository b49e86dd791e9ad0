// Stand-in for Google Mobile Ads' initialization listener, which can't be had here.
package com.google.android.gms.ads.e0;

public interface c_2 {
    void onInitializationComplete(b_2 initializationStatus);
}
