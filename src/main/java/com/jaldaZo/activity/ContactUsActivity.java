package com.jaldaZo.activity;

import android.os.Bundle;

/**
 * Shows the server's "contactUs" static content the way CommonTermAndPrivacyActivity shows about
 * and terms.
 */
public class ContactUsActivity extends CommonTermAndPrivacyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "Contact Us");
        super.onCreate(savedInstanceState);
    }
}
