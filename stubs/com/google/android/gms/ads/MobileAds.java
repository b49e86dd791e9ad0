// Stand-in for Google Mobile Ads, which can't be had here: no ad network is reached. Initialization
// completes at once, and both ad formats load by the rule in load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * A unit id of the form ca-app-pub-<digits>/<digits> loads the ad; any other fails as an
     * invalid request (code 1).
     */
    public static <AdT> void load(String unitId, AdT ad, AdLoadCallback<AdT> callback) {
        if (unitId.matches("ca-app-pub-\\d+/\\d+")) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + unitId));
        }
    }
}
