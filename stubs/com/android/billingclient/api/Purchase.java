// Stand-in for Google Play Billing's purchase, which can't be had here: read from the purchase's
// JSON, as the store sends it, beside its signature.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String a() {
        return originalJson;
    }

    public String b() {
        return json.optString("purchaseToken");
    }

    public String c() {
        return signature;
    }

    public List<String> d() {
        return Collections.singletonList(json.optString("productId"));
    }
}
