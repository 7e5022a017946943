/*
 * Holds app-wide constants: server base addresses, shared-preference key names, a common success
 * status code, and helpers that look up localized toast messages from string resources. The fields
 * are public static but not final, so any code can reassign them while the app runs.
 */
package com.jaldaZo.util;

import android.content.Context;

import com.jaldaZo.R;

public class AllString {

    // API base urls
    public static String BASE_URL = "https://203.0.113.1:3031";
    public static String BASE_URL_YOUTUBE = "https://www.googleapis.com/";
    public static String PRIVACY_URL = "https://203.0.113.2:3019/privacyPolicy";

    //    SHARED PREFERENCE KEYS
    public static String DEVICE_TOKEN="Device_Token";
    public static String COACH_VOICE="couch_voice";
    public static String USER_TOKEN="Token";
    public static String USER_PROFILE="profileImage";
    public static String USER_ID="user_id";
    public static String GETFIT="jaldaZo";


    // COMMON SUCCESS STATUS
    public static int STATUS=200;

    //    TOOST MESSAGES
    public static String SOMETHING_WENT_WRONG(Context context){
        return context.getResources().getString(R.string.something);
    }
    public static String SERVER_ERROR(Context context){
        return context.getResources().getString(R.string.server_error);
    }
    public static String CONNECTION_ERROR(Context context){
        return context.getResources().getString(R.string.conn_error);
    }
    public static String REQ_PERMISSION(Context context){
        return context.getResources().getString(R.string.permission_err);
    }

}
