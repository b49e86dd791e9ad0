// Stand-in for Google Mobile Ads' rewarded ad, which can't be had here. Showing it shows nothing:
// the reward is earned and the ad dismissed at once, and nobody clicks it.
package com.google.android.gms.ads.j0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.q;

public class c_2 {
    private final String unitId;
    private l callback;

    c_2(String unitId) {
        this.unitId = unitId;
    }

    public static void b(Context context, String unitId, f request, d loadCallback) {
        MobileAds.load(unitId, new c_2(unitId), loadCallback);
    }

    public void c(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity, q rewardListener) {
        rewardListener.a(unitId);
        callback.onAdDismissedFullScreenContent();
    }
}
