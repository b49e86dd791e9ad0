// Stand-in for Google Mobile Ads' initialization status, which can't be had here: it says nothing.
package com.google.android.gms.ads.e0;

public class b_2 {
}
