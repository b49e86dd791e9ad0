// Stand-in for Google Mobile Ads' initialization status, which can't be had here: it says nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
