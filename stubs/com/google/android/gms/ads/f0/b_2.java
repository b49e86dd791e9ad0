// Stand-in for Google Mobile Ads' interstitial load callback, which can't be had here.
package com.google.android.gms.ads.f0;

public abstract class b_2 extends com.google.android.gms.ads.d<a_2> {
}
