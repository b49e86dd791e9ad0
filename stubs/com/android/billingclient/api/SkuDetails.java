// Stand-in for Google Play Billing's product details, which can't be had here: read from the
// product's JSON, as the store sends it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        json = new JSONObject(originalJson);
    }

    public String d() {
        return json.optString("productId");
    }

    public String e() {
        return json.optString("title");
    }

    public String a() {
        return json.optString("description");
    }

    public String c() {
        return json.optString("price");
    }
}
