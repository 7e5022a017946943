package com.jaldaZo.apiConnection.DataModel;

/**
 * The product JSON of a SkuDetails.
 */
public class InAppDataModel {

    private String productId;

    public String getProductId() {
        return productId;
    }
}
