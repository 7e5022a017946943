package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of purchaseSubscription.
 */
public class PurchaseSubscriptionDataModel extends StatusDataModel {
}
