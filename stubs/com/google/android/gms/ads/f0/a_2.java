// Stand-in for Google Mobile Ads' interstitial ad, which can't be had here. Showing it shows
// nothing: the ad is dismissed at once, and nobody clicks it.
package com.google.android.gms.ads.f0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;

public class a_2 {
    private l callback;

    public static void b(Context context, String unitId, f request, b_2 loadCallback) {
        MobileAds.load(unitId, new a_2(), loadCallback);
    }

    public void c(l callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        callback.onAdDismissedFullScreenContent();
    }
}
