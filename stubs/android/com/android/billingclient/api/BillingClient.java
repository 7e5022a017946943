package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for Google Play Billing (not served by Maven Central). There is no store here: the
 * client connects at once, prices come from its own small table, and every billing flow ends
 * unpaid (USER_CANCELED, no purchase). Callbacks arrive on the main thread, as from the library.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    /** Product id, title, price in micros: the table the stand-in answers from (USD). */
    private static final Object[][] PRODUCTS = {
            {"1_mnt", "Monthly plan", 4990000L},
            {"3_mnt", "3 months plan", 12990000L},
            {"1_year", "Yearly plan", 39990000L},
            {"1_mnt_with_trail", "Monthly plan with free trial", 4990000L},
    };

    final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (Object[] product : PRODUCTS) {
            if (params.skus.contains((String) product[0])) {
                long micros = (Long) product[2];
                list.add(new SkuDetails(String.format(java.util.Locale.US,
                        "{\"productId\":\"%s\",\"type\":\"%s\",\"title\":\"%s\",\"price\":\"$%.2f\","
                                + "\"price_amount_micros\":%d,\"price_currency_code\":\"USD\"}",
                        product[0], params.type, product[1], micros / 1e6, micros)));
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(
                result(connected ? BillingResponseCode.OK : BillingResponseCode.ERROR, ""), connected ? list : null));
    }

    /** The flow opens and the user leaves it unpaid: the listener hears USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "no store in the stand-in"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
