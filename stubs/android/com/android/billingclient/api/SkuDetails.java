/*
 * Parses the product JSON once and reads every field from it. Malformed JSON throws
 * IllegalArgumentException here, whereas the library's constructor throws JSONException.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/* Stand-in for Google Play Billing (see BillingClient): one product, read from its JSON. */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
        try {
            this.json = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getTitle() {
        return json.optString("title");
    }
}
