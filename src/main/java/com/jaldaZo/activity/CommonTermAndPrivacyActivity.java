/*
 * Shows a static text page chosen by the "title" intent extra. The title is mapped to a content
 * type. For the privacy type, a web view loads a fixed URL. For any other type, a Retrofit request
 * fetches the description using the saved user token and puts it in the description view. A
 * progress dialog covers the request and is dismissed on success and on failure, and any problem
 * is reported through a message dialog.
 */
package com.jaldaZo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.GetStaticContentByTypeDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.Utils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonTermAndPrivacyActivity extends AppCompatActivity {

    /**
     * descTextView receives the fetched description, and headingTextView shows a heading derived
     * from the title.
     */
    TextView descTextView, headingTextView;
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_term_and_privacy);
        descTextView = findViewById(R.id.descTextView);
        headingTextView = findViewById(R.id.headingTextView);
        webView = findViewById(R.id.webView);
        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getIntent().getStringExtra("title"));

        String headingTxt;
        // The "title" extra must be supplied, because each comparison here calls a method on it
        // directly.
        if (getIntent().getStringExtra("title").equalsIgnoreCase("about")) {
            headingTxt = "Get Fit";
        } else {
            headingTxt = getIntent().getStringExtra("title");
        }
        headingTextView.setText(headingTxt);

        String type;

        // For example, "contact us" in any letter case gives "contactUs", while any title that
        // matches none of the three branches falls through to the privacy type.
        if (getIntent().getStringExtra("title").equalsIgnoreCase("about")) {
            type = "aboutUs";
        } else if (getIntent().getStringExtra("title").equalsIgnoreCase("Term & Condition")) {
            type = "termsAndConditions";
        } else if (getIntent().getStringExtra("title").equalsIgnoreCase("Contact Us")) {
            type = "contactUs";
        } else {
            type = "privacyPlicy";
        }

        // Privacy content is loaded from a fixed URL instead of the API, and its heading is
        // cleared.
        if (type.equalsIgnoreCase("privacyPlicy")) {
            headingTextView.setText("");
            setWebView(AllString.PRIVACY_URL);
        } else {
            getStaticContentByTypeApi(type);
        }
    }

    /**
     * Setting a WebViewClient keeps navigation inside this WebView instead of handing links to an
     * external browser, and JavaScript is enabled before the page loads.
     */
    private void setWebView(String url) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.getSettings().setUseWideViewPort(false);
    }

    private void getStaticContentByTypeApi(String type) {
        // The dialog is created before the request is sent, and each callback path dismisses it.
        Dialog progressDialog = new Utils().getProgressDialog(this);
        // The token is read from private preferences, falling back to an empty string when none is
        // saved, and "User" is sent with the type.
        RetroClient.getApiService(AllString.BASE_URL)
                .getStaticContentByTypeApi(getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).getString(AllString.USER_TOKEN, ""), type, "User")
                .enqueue(new Callback<GetStaticContentByTypeDataModel>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(@NonNull Call<GetStaticContentByTypeDataModel> call, @NonNull Response<GetStaticContentByTypeDataModel> response) {
                        // Only HTTP 200 responses are parsed, and every other code shows the
                        // server error message.
                        if (response.code() == 200) {
                            try {
                                // A null body makes requireNonNull throw, which the catch turns
                                // into the generic error dialog, and the status code is compared
                                // by value with AllString.STATUS.
                                if (Objects.requireNonNull(response.body()).getStatus() == AllString.STATUS) {
                                    descTextView.setText(response.body().getData().getDescription());
                                } else {
                                    new Utils().getMessageDialog(CommonTermAndPrivacyActivity.this, response.body().getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                new Utils().getMessageDialog(CommonTermAndPrivacyActivity.this, AllString.SOMETHING_WENT_WRONG(CommonTermAndPrivacyActivity.this));
                            }
                        } else {
                            new Utils().getMessageDialog(CommonTermAndPrivacyActivity.this, AllString.SERVER_ERROR(CommonTermAndPrivacyActivity.this));
                        }
                        // Any exception is caught above, so this dismissal runs after every branch
                        // for a 200 response.
                        new Utils().dismissDialog(progressDialog);
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetStaticContentByTypeDataModel> call, @NonNull Throwable t) {
                        // Retrofit calls this on network errors or when the response cannot be
                        // converted, so the dialog is closed before the connection error is shown.
                        new Utils().dismissDialog(progressDialog);
                        t.printStackTrace();
                        new Utils().getMessageDialog(CommonTermAndPrivacyActivity.this, AllString.CONNECTION_ERROR(CommonTermAndPrivacyActivity.this));
                    }
                });
    }
}
