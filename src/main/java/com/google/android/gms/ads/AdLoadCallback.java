/*
 * Outcome of loading an ad of type AdT: the loaded ad, or the error.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
   public abstract void onAdFailedToLoad(LoadAdError error);
   public abstract void onAdLoaded(AdT ad);
}
