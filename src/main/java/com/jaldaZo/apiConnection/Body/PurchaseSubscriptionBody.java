/*
 * Carries a subscription purchase to the server: the caller fills it through setters, and the
 * fields are only written, never read inside the class.
 */
package com.jaldaZo.apiConnection.Body;

/**
 * JSON body for purchaseSubscriptionApi: the purchase as Play reported it, with the plan's price.
 */
public class PurchaseSubscriptionBody {

    private String orderId;
    private String acknowledged;
    private String amount;
    private String autoRenewing;
    private String currency;
    private String packageName;
    private String productId;
    /**
     * purchaseTime is the only numeric field, and it is boxed so it may stay null. The flags
     * acknowledged and autoRenewing go out as strings.
     */
    private Long purchaseTime;
    private String purchaseToken;
    private String status;
    private String subscriptionName;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAcknowledged(String acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAutoRenewing(String autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }
}
