// Stand-in for Google Mobile Ads' rewarded ad, which can't be had here. Showing it shows nothing:
// the reward is earned and the ad dismissed at once, and nobody clicks it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String unitId;
    private FullScreenContentCallback callback;

    RewardedAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        MobileAds.load(unitId, new RewardedAd(unitId), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        rewardListener.onUserEarnedReward(unitId);
        callback.onAdDismissedFullScreenContent();
    }
}
