package com.jaldaZo.apiConnection;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for a base URL, with Gson reading and writing the bodies. Callbacks run
 * on the main thread, since every caller touches its views in them.
 */
public class RetroClient {

    public static ApiService getApiService(String baseUrl) {
        // Retrofit needs a base URL that ends in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
