// Stand-in for Google Play Billing's client, which can't be had here: no store is reached. The
// catalog is empty and every purchase flow is cancelled, unless a test's own call puts products in
// (addProduct) or lets the next purchase go through (letNextPurchaseThrough).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;

    static final List<SkuDetails> catalog = new ArrayList<>();
    /** Purchases made and not yet consumed. */
    static final List<Purchase> owned = new ArrayList<>();
    static boolean nextPurchaseGoesThrough;

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: a product that the store sells. */
    public static void addProduct(SkuDetails product) {
        catalog.add(product);
    }

    /** For tests only: the next purchase flow is paid instead of cancelled. */
    public static void letNextPurchaseThrough() {
        nextPurchaseGoesThrough = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean b() {
        return connected;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        stateListener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : catalog) {
            if (params.skus.contains(product.d())) {
                found.add(product);
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(OK, ""), found);
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(OK, ""), new ArrayList<>(owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!nextPurchaseGoesThrough) {
            listener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "User canceled"), null);
            return new BillingResult(OK, "");
        }
        nextPurchaseGoesThrough = false;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", params.skuDetails.d());
            json.put("purchaseToken", UUID.randomUUID().toString());
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(OK, ""), purchases);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new BillingResult(OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        owned.removeIf(purchase -> purchase.b().equals(params.purchaseToken));
        responseListener.onConsumeResponse(new BillingResult(OK, ""), params.purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases are enabled; the stand-in makes none. */
        public Builder b() {
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }
}
