package com.jaldaZo.apiConnection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for a base URL, with Gson reading and writing the bodies.
 */
public class RetroClient {

    public static ApiService getApiService(String baseUrl) {
        // Retrofit needs a base URL that ends in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
