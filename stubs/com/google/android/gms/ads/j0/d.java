// Stand-in for Google Mobile Ads' rewarded load callback, which can't be had here.
package com.google.android.gms.ads.j0;

public abstract class d extends com.google.android.gms.ads.d<c_2> {
}
