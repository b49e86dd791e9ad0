// Stand-in for Google Mobile Ads' full-screen content callback, which can't be had here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public abstract void onAdClicked();

    public abstract void onAdDismissedFullScreenContent();
}
