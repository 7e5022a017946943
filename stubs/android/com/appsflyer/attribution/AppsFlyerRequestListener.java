package com.appsflyer.attribution;

/* Stand-in for the AppsFlyer SDK (see AppsFlyerLib). */
public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
