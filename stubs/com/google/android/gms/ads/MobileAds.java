// Stand-in for Google Mobile Ads, which can't be had here: no ad network is reached. Initialization
// completes at once, and both ad formats load by the rule in load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e0.b_2;
import com.google.android.gms.ads.e0.c_2;

public class MobileAds {
    static u requestConfiguration;

    public static void b(u configuration) {
        requestConfiguration = configuration;
    }

    public static void a(Context context, c_2 listener) {
        listener.onInitializationComplete(new b_2());
    }

    /**
     * A unit id of the form ca-app-pub-<digits>/<digits> loads the ad; any other fails as an
     * invalid request (code 1).
     */
    public static <AdT> void load(String unitId, AdT ad, d<AdT> callback) {
        if (unitId.matches("ca-app-pub-\\d+/\\d+")) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(new m(1, "Invalid ad unit id: " + unitId));
        }
    }
}
