/*
 * A start screen whose one button leads, once coarse and fine location are both granted, to a
 * sign-up request keyed by the device's Android ID and a stored device token. The server's reply
 * picks the next screen. A click runs checkPermission, which either calls signUpApi at once or
 * asks the system for both permissions; onRequestPermissionsResult then calls signUpApi only if
 * both were granted. signUpApi writes the returned token and user id to the private preferences
 * file and hands the user data to the app singleton before opening HomeActivity, or writes only
 * the id before opening WelcomeActivity.
 */
package com.jaldaZo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.SignUpDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LetsGoActivity2 extends AppCompatActivity {

    private GoogleSignInOptions gso;
    private GoogleSignInClient mGoogleSignInClient;
    private final int GOOGLE_SIGNIN =121;

    /**
     * Request code that tags the location request, so onRequestPermissionsResult can match the
     * answer to it.
     */
    private static final int PERMISSION_CODE = 121;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lets_go);

        // Options for the default sign-in that also ask for the account's email; the client built
        // from them is kept in a field for the activity's lifetime.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Every tap checks both permissions again before any network call, so a tap
                    // after an earlier denial starts the flow over.
                    checkPermission();

            }
        });

    }

    @SuppressLint("NewApi")
    private void checkPermission(){
        // Both permissions must be held; if either one is missing, both are requested, so the
        // result array has two entries in the order given below.
        if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Runtime requests exist only from API 23 (M); below that this branch does nothing, so
            // neither a request nor signUpApi follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_CODE);
            }
        } else {
            signUpApi();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored here once the superclass has seen them; both entries
        // must be granted, checked by position in the order requested.
        if (requestCode == PERMISSION_CODE) {
            // Results are empty when the permission request was interrupted
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                signUpApi();
            } else {
                // Denying either permission ends the flow with a message; the user must tap the
                // button again to retry.
                new Utils().getMessageDialog(this, AllString.REQ_PERMISSION(this));
            }
        }
    }

    private void signUpApi(){

        // The Android ID is the sign-up key sent to the server, in place of any user-entered
        // credential; the second argument goes as null.
        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The dialog is dismissed in both callbacks: at the end of onResponse after every branch,
        // and at the start of onFailure.
        Dialog progressDialog = new Utils().getProgressDialog(this);

        // The stored device token defaults to an empty string when none has been saved, so the
        // request is still sent.
        RetroClient.getApiService(AllString.BASE_URL).signUpApi(deviceId,null,"Android",
                        getSharedPreferences(AllString.GETFIT,MODE_PRIVATE).getString(AllString.DEVICE_TOKEN,""))
                .enqueue(new Callback<SignUpDataModel>() {
                    @Override
                    public void onResponse(Call<SignUpDataModel> call, Response<SignUpDataModel> response) {

                        // Only HTTP 200 is parsed; any other code, including other 2xx codes,
                        // shows the server-error message.
                        if(response.code() == 200){

                            // A null body or missing nested data throws inside this block and
                            // becomes the generic error dialog instead of escaping the callback.
                            try {

                                if (response.body().getStatus() == AllString.STATUS) {

                                    // A true account status stores the token, the id and the user
                                    // data, then opens the home screen; false stores only the id
                                    // and opens the welcome screen.
                                    if(response.body().getData().getAccountStatus()){

                                        getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).edit()
                                                .putString(AllString.USER_TOKEN,response.body().getData().getData().getJwtToken()).apply();

                                        getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).edit()
                                                .putString(AllString.USER_ID, response.body().getData().getData().getId()).apply();

                                        AppSingleton.getInstance().setData(response.body().getData().getData());

                                        startActivity(new Intent(LetsGoActivity2.this, HomeActivity.class));

                                    }else {

                                        getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).edit()
                                                .putString(AllString.USER_ID, response.body().getData().getData().getId()).apply();


                                        startActivity(new Intent(LetsGoActivity2.this, WelcomeActivity.class));
                                    }


                                } else {

                                    new Utils().getMessageDialog(LetsGoActivity2.this,response.body().getMessage());
                                }

                            } catch (Exception e){
                                e.printStackTrace();

                                new Utils().getMessageDialog(LetsGoActivity2.this,AllString.SOMETHING_WENT_WRONG(LetsGoActivity2.this));
                            }

                        }else {

                            new Utils().getMessageDialog(LetsGoActivity2.this,AllString.SERVER_ERROR(LetsGoActivity2.this));
                        }


                        new Utils().dismissDialog(progressDialog);
                    }

                    @Override
                    public void onFailure(Call<SignUpDataModel> call, Throwable t) {
                        new Utils().dismissDialog(progressDialog);

                        t.printStackTrace();
                        new Utils().getMessageDialog(LetsGoActivity2.this,AllString.CONNECTION_ERROR(LetsGoActivity2.this));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher instead of finishing this activity, so the activity
        // stays in its task as it was.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
