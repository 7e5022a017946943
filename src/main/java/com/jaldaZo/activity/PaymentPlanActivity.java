/*
 * Lets the user pick a subscription plan, buy it through the Play Billing library, then report the
 * purchase to the app's server and to AppsFlyer. onCreate sets up the close and trial buttons from
 * the "isNewUser" extra, then init binds views and calls reset, which builds the BillingClient and
 * calls startConnection to query the subscription SKUs, fill the price labels and store
 * skuDetailList. The proceed and trial buttons copy an entry of that list into skuDetails and
 * launch the billing flow. Purchase results go to handlePurchase, which acknowledges and calls
 * purchaseSubscriptionApi with skuDetails' price and title.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.jaldaZo.R;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.Body.PurchaseSubscriptionBody;
import com.jaldaZo.apiConnection.DataModel.InAppDataModel;
import com.jaldaZo.apiConnection.DataModel.PurchaseDataModel;
import com.jaldaZo.apiConnection.DataModel.PurchaseSubscriptionDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPlanActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * The monthly, three-month and yearly plan buttons; onCheckedChanged keeps at most one of them
     * checked.
     */
    private RadioButton radioButton, radioButton1, radioButton3;

    private TextView firstPriceTextView, firstDescTextView;

    private TextView secPriceTextView, secDescTextView;

    private TextView thirdPriceTextView, thirdDescTextView;

    private ConstraintLayout radioLayout1, radioLayout2, radioLayout3;
    private TextView proceedTextView;

    private BillingClient billingClient;

    /**
     * The SKU picked by the last proceed or trial press; the acknowledge callback in
     * handlePurchase reads its currency, price and title, so it has to be set before a purchase
     * completes.
     */
    SkuDetails skuDetails;
    /**
     * Shared by the connection, query, purchase and server steps; each step creates a new dialog
     * only when none is showing, so repeated calls don't stack dialogs.
     */
    private Dialog progressDialog;

    /**
     * Binds views and listeners, then calls reset so the billing client is built and prices start
     * loading before the user can proceed.
     */
    private void init() {
        radioButton = findViewById(R.id.radioButton);
        radioButton1 = findViewById(R.id.radioButton1);
        radioButton3 = findViewById(R.id.radioButton3);

        firstPriceTextView = findViewById(R.id.firstPriceTextView);
        firstDescTextView = findViewById(R.id.firstDescTextView);

        secPriceTextView = findViewById(R.id.secPriceTextView);
        secDescTextView = findViewById(R.id.secDescTextView);

        thirdPriceTextView = findViewById(R.id.thirdPriceTextView);
        thirdDescTextView = findViewById(R.id.thirdDescTextView);

        radioLayout1 = findViewById(R.id.radioLayout1);
        radioLayout2 = findViewById(R.id.radioLayout2);
        radioLayout3 = findViewById(R.id.radioLayout3);

        proceedTextView = findViewById(R.id.proceedTextView);


        radioButton.setOnCheckedChangeListener(this);
        radioButton1.setOnCheckedChangeListener(this);
        radioButton3.setOnCheckedChangeListener(this);


        // Tapping anywhere on a plan row forwards to its radio button through performClick, which
        // checks it and fires onCheckedChanged.
        radioLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton.performClick();
            }
        });
        radioLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton1.performClick();

            }
        });
        radioLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton3.performClick();

            }
        });

        proceedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the SKU query has filled skuDetailList, a press only retries the
                // connection instead of starting a purchase.
                if (skuDetailList != null && !skuDetailList.isEmpty()) {

                    // The loop has no break, so if several entries matched, the last one would
                    // win; each checked button is paired with a single product ID.
                    for (int i = 0; i < skuDetailList.size(); i++) {

                        // The product ID is read by parsing each SKU's original JSON into
                        // InAppDataModel; for example, with the monthly button checked and "1_mnt"
                        // at index 2, skuDetails becomes entry 2.
                        InAppDataModel inAppDataModel = new Gson().fromJson(skuDetailList.get(i).getOriginalJson(), InAppDataModel.class);
                        if (radioButton.isChecked() && inAppDataModel.getProductId().equalsIgnoreCase("1_mnt")) {

                            skuDetails = skuDetailList.get(i);

                        } else if (radioButton1.isChecked() && inAppDataModel.getProductId().equalsIgnoreCase("3_mnt")) {

                            skuDetails = skuDetailList.get(i);

                        } else if (radioButton3.isChecked() && inAppDataModel.getProductId().equalsIgnoreCase("1_year")) {
                            skuDetails = skuDetailList.get(i);
                        }

                    }

                    // When no button is checked and no earlier press set skuDetails, nothing is
                    // launched.
                    if (skuDetails != null) {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();

                        BillingResult responseCode = billingClient.launchBillingFlow(PaymentPlanActivity.this,
                                billingFlowParams);
                        // The returned code is only logged; the outcome of the purchase arrives
                        // later in onPurchasesUpdated.
                        Log.w("testPurchase", "respCode: " + responseCode.getResponseCode());
                    }

                } else {

                    startConnection();

                }


            }
        });


        reset();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_plan);

        findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // New users get no close button, and onBackPressed likewise ignores back for them, so the
        // screen can only be left by completing a purchase.
        if (getIntent().getBooleanExtra("isNewUser", false)){

            findViewById(R.id.closeImageView).setVisibility(View.GONE);
            
        }else {

            findViewById(R.id.closeImageView).setVisibility(View.VISIBLE);

        }


        // Buys the trial plan, but only while the monthly button is checked; the first entry with
        // ID "1_mnt_with_trail" is taken and the loop stops there.
        findViewById(R.id.textView24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuDetailList != null && !skuDetailList.isEmpty()) {

                    for (int i = 0; i < skuDetailList.size(); i++) {

                        InAppDataModel inAppDataModel = new Gson().fromJson(skuDetailList.get(i).getOriginalJson(), InAppDataModel.class);
                        if (radioButton.isChecked() && inAppDataModel.getProductId().equalsIgnoreCase("1_mnt_with_trail")) {
                            skuDetails = skuDetailList.get(i);
                            break;
                        }

                    }

                    if (skuDetails != null) {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();

                        BillingResult responseCode = billingClient.launchBillingFlow(PaymentPlanActivity.this,
                                billingFlowParams);
                        Log.w("testPurchase", "respCode: " + responseCode.getResponseCode());
                    }

                } else {

                    startConnection();

                }
            }
        });

        // The trial button shows for new users; for others only when cached user data exists and
        // its premium status is "trial", compared case-insensitively.
        if (getIntent().getBooleanExtra("isNewUser", false)){

            findViewById(R.id.textView24).setVisibility(View.VISIBLE);

        }else {
            if (AppSingleton.getInstance().getData() != null){

                // the trial option stays visible only for users currently on a trial
                if (!AppSingleton.getInstance().getData().getPremimumStatus().equalsIgnoreCase("trial")){
                    findViewById(R.id.textView24).setVisibility(View.GONE);

                }
            }else{
                findViewById(R.id.textView24).setVisibility(View.GONE);
            }

        }


        // init runs after the close and trial buttons are set up, so reset and the first
        // connection start last.
        init();
    }

    /**
     * Clears all three buttons and then restores the firing button's new state; for example,
     * checking the yearly button unchecks the monthly and three-month buttons and leaves yearly
     * checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        radioButton.setChecked(false);
        radioButton1.setChecked(false);
        radioButton3.setChecked(false);
        buttonView.setChecked(isChecked);
    }

    /**
     * Builds a fresh BillingClient whose listener receives purchase results, then connects it;
     * called from init and again after every non-OK purchase result.
     */
    private void reset() {
        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = new Utils().getProgressDialog(PaymentPlanActivity.this);

        billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                // Only an OK result is treated as a purchase; a cancel or error ends the current
                // connection and rebuilds the client through reset, which also reloads the prices.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (progressDialog == null || !progressDialog.isShowing())
                        progressDialog = new Utils().getProgressDialog(PaymentPlanActivity.this);
                    handlePurchase(list);
                } else {
                    Log.w("testPurchase", "Canceled");
                    billingClient.endConnection();
                    // Calling reset after endConnection is what keeps the screen usable after a
                    // cancel, because an ended client is replaced by a new one rather than reused.
                    reset();
                }
            }
        }).enablePendingPurchases().build();

        startConnection();
    }

    /**
     * Null until the first query returns a non-empty result; later empty results leave the
     * previous list in place.
     */
    List<SkuDetails> skuDetailList;

    /**
     * Connects the current billingClient; on OK setup it queries the four subscription SKUs, and
     * on non-OK setup or disconnection it calls itself again at once.
     */
    private void startConnection() {

        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = new Utils().getProgressDialog(PaymentPlanActivity.this);


        Log.w("testPurchase", "Starting connection");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.w("testPurchase", "connected: response code: " + billingResult.getResponseCode() + " \n msg: " + billingResult.getDebugMessage());

                    List<String> skuList = new ArrayList<>();
                    skuList.add("1_mnt");
                    skuList.add("3_mnt");
                    skuList.add("1_year");
                    skuList.add("1_mnt_with_trail");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // All four IDs are queried as subscriptions, including the trial one that the
                    // trial button needs.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {

                                    // The dialog is dismissed as soon as the query answers,
                                    // whether or not any SKUs came back.
                                    new Utils().dismissDialog(progressDialog);

                                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                        for (int i = 0; i < skuDetailsList.size(); i++) {

                                            InAppDataModel inAppDataModel = new Gson().fromJson(skuDetailsList.get(i).getOriginalJson(), InAppDataModel.class);
                                            // Each plan's price fills its row, e.g. a "1_mnt"
                                            // price of "$4.99" shows "$4.99" and "$4.99 Billed
                                            // Every Month"; the trial entry gets no label here.
                                            if (inAppDataModel.getProductId().equalsIgnoreCase("1_mnt")) {

                                                firstPriceTextView.setText("" + skuDetailsList.get(i).getPrice());
                                                firstDescTextView.setText(skuDetailsList.get(i).getPrice() + " Billed Every Month");

                                            } else if (inAppDataModel.getProductId().equalsIgnoreCase("3_mnt")) {
                                                secPriceTextView.setText("" + skuDetailsList.get(i).getPrice());
                                                secDescTextView.setText(skuDetailsList.get(i).getPrice() + " Billed Every 3 Months");

                                            } else if (inAppDataModel.getProductId().equalsIgnoreCase("1_year")) {
                                                thirdPriceTextView.setText("" + skuDetailsList.get(i).getPrice());
                                                thirdDescTextView.setText(skuDetailsList.get(i).getPrice() + " Billed Every 1 Year");

                                            }
                                        }

                                        // The stored list keeps the trial entry too, which the
                                        // trial button searches.
                                        skuDetailList = skuDetailsList;

                                    }
                                }
                            });
                } else {

                    // Setup failure retries immediately by recursion; the progress dialog created
                    // earlier stays up until a query answers.
                    startConnection();
                    Log.w("testPurchase", "Not-connected: response code: " + billingResult.getResponseCode() + " \n msg: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w("testPurchase", "Reconnecting...");
                startConnection();
            }
        });

    }

    /**
     * Handles only the first purchase in the list. A purchased, not yet acknowledged purchase is
     * acknowledged and then reported to the server; a pending or other state just dismisses the
     * dialog.
     */
    void handlePurchase(List<Purchase> purchases) {

        final Purchase purchase = purchases.get(0);
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                // Play reports prices in micros, so 4990000 divided by 1000000
                                // gives 4.99, sent as the string "4.99".
                                purchaseSubscriptionApi(purchases, skuDetails.getPriceCurrencyCode(), "" + ((double) skuDetails.getPriceAmountMicros() / 1000000), skuDetails.getTitle());

                            }
                        });
            }
        } else
            new Utils().dismissDialog(progressDialog);
    }

    /**
     * Reports the purchase to AppsFlyer first, before checking the list, then sends the first
     * purchase's fields plus the SKU's currency, amount and title to the subscription endpoint.
     */
    private void purchaseSubscriptionApi(List<Purchase> purchases, String getPriceCurrencyCode, String priceAmountValue, String title) {

        onUpdateAppFlyer(priceAmountValue,getPriceCurrencyCode,title);

        if (purchases != null && !purchases.isEmpty()) {

            if (progressDialog == null || !progressDialog.isShowing())
                progressDialog = new Utils().getProgressDialog(PaymentPlanActivity.this);

            ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);

            // Order ID, package, product, time and token are taken from the purchase's original
            // JSON via PurchaseDataModel rather than from the Purchase object.
            PurchaseDataModel purchaseDataModel = new Gson().fromJson(purchases.get(0).getOriginalJson(), PurchaseDataModel.class);

            PurchaseSubscriptionBody bodyParams = new PurchaseSubscriptionBody();
            bodyParams.setOrderId(purchaseDataModel.getOrderId());
            // Boolean fields are sent as text through concatenation, e.g. "true".
            bodyParams.setAcknowledged("" + purchaseDataModel.getAcknowledged());
            bodyParams.setAmount(priceAmountValue);
            bodyParams.setAutoRenewing("" + purchaseDataModel.getAutoRenewing());
            bodyParams.setCurrency(getPriceCurrencyCode);
            bodyParams.setPackageName(purchaseDataModel.getPackageName());
            bodyParams.setProductId(purchaseDataModel.getProductId());
            bodyParams.setPurchaseTime(purchaseDataModel.getPurchaseTime());
            bodyParams.setPurchaseToken(purchaseDataModel.getPurchaseToken());
            // Fixed to "PURCHASED", since handlePurchase only reaches this method for purchases in
            // that state.
            bodyParams.setStatus("PURCHASED");
            bodyParams.setSubscriptionName(title);

            SharedPreferences sharedPreferences = getSharedPreferences(AllString.GETFIT, MODE_PRIVATE);

            apiService.purchaseSubscriptionApi(sharedPreferences.getString(AllString.USER_TOKEN, ""), bodyParams)
                    .enqueue(new Callback<PurchaseSubscriptionDataModel>() {
                        @Override
                        public void onResponse(Call<PurchaseSubscriptionDataModel> call, Response<PurchaseSubscriptionDataModel> response) {

                            if (response.code() == 200) {
                                try {
                                    if (response.body().getStatus() == AllString.STATUS) {

                                        // Clearing the cached user data after a successful
                                        // purchase means the trial check in onCreate treats the
                                        // user as having no cached data next time.
                                        AppSingleton.getInstance().setData(null);

                                        // The success dialog's OK button finishes the activity;
                                        // other outcomes keep the user on the plan screen.
                                        TextView textView = new Utils().getMessageDialog(PaymentPlanActivity.this, response.body().getMessage()).findViewById(R.id.okTextView);
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        });


                                    } else {
                                        new Utils().getMessageDialog(PaymentPlanActivity.this, response.body().getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    new Utils().getMessageDialog(PaymentPlanActivity.this, AllString.SOMETHING_WENT_WRONG(PaymentPlanActivity.this));
                                }
                            } else {
                                new Utils().getMessageDialog(PaymentPlanActivity.this, AllString.SERVER_ERROR(PaymentPlanActivity.this));
                            }

                            // Runs after every response outcome, after the dialog for that outcome
                            // has been shown.
                            new Utils().dismissDialog(progressDialog);

                        }

                        @Override
                        public void onFailure(Call<PurchaseSubscriptionDataModel> call, Throwable t) {

                            new Utils().dismissDialog(progressDialog);

                            t.printStackTrace();
                            new Utils().getMessageDialog(PaymentPlanActivity.this, AllString.CONNECTION_ERROR(PaymentPlanActivity.this));
                        }
                    });


        }

    }

    /**
     * Builds an af_purchase event with revenue, currency and subscription name, and logs it twice
     * with the same map: once without a listener and once with a listener that only writes the
     * result to the log.
     */
    private void onUpdateAppFlyer(String amount, String currency,String subscriptionName) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", amount);
        eventValue.put("af_currency", currency);
        eventValue.put("af_content_type", subscriptionName);

        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_purchase", eventValue);

        AppsFlyerLib.getInstance().
                logEvent(getApplicationContext(), "af_purchase",
                        eventValue, new AppsFlyerRequestListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("MSg", "Event sent successfully");
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.d("Msg", "Event failed to be sent:\n" +
                                        "Error code: " + i + "\n"
                                        + "Error description: " + s);
                            }
                        });


    }

    @Override
    public void onBackPressed() {

        // Back is ignored for new users; everyone else leaves normally.
        if (!getIntent().getBooleanExtra("isNewUser", false)) {

            super.onBackPressed();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the connection of the client built by the last reset; the null check covers a
        // destroy before init ran.
        if (billingClient != null)
            billingClient.endConnection();
    }
}
