// Stand-in for Google Mobile Ads' reward listener, which can't be had here. The stand-in's reward
// item is the unit id of the ad that was watched.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(String rewardItem);
}
