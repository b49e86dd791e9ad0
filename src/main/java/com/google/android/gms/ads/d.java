package com.google.android.gms.ads;

public abstract class d<AdT> {
   public abstract void onAdFailedToLoad(m error);
   public abstract void onAdLoaded(AdT ad);
}
