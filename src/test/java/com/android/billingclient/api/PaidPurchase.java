package com.android.billingclient.api;

import java.util.Collections;

/** Test-only: hands a billing client's listener a paid, unacknowledged purchase of the product. */
public final class PaidPurchase {

    public static void deliver(BillingClient client, String productId) throws Exception {
        String json = "{\"orderId\":\"GPA.0001\",\"packageName\":\"com.jaldaZo\",\"productId\":\"" + productId + "\","
                + "\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"token-"
                + productId + "\",\"acknowledged\":false,\"autoRenewing\":true}";
        client.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                Collections.singletonList(new Purchase(json, "signature")));
    }
}
