package com.jaldaZo.apiConnection.DataModel;

/**
 * The purchase JSON of a Purchase.
 */
public class PurchaseDataModel {

    private String orderId;
    private String packageName;
    private String productId;
    private Long purchaseTime;
    private String purchaseToken;
    private Boolean acknowledged;
    private Boolean autoRenewing;

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public Boolean getAcknowledged() {
        return acknowledged;
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }
}
