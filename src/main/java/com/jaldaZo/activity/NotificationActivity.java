/*
 * Shows the signed-in user's notifications in a vertical list. onCreate wires the back button and
 * title, then calls getNotificationListApi, which shows a progress dialog and sends the token
 * saved in shared preferences to the notification endpoint. On success it attaches a
 * NotificationAdapter built from the returned data. A non-200 code, a non-success status or an
 * exception while reading the body shows a message dialog instead, and the progress dialog is
 * dismissed on every completion path.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.NotificationAdapter;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.DataModel.GetNotificationListDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Stays without a layout manager or adapter, and so shows nothing, until the list request
     * succeeds.
     */
    private RecyclerView notificationRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        notificationRecyclerView = findViewById(R.id.notificationRecyclerView);

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView)findViewById(R.id.titleTextView)).setText("Notification");

        // Nothing is cached, so the request is sent again on every creation of the activity,
        // including recreation after a configuration change.
        getNotificationListApi();
    }


    /**
     * The request is enqueued asynchronously, and both callbacks run later and touch this
     * activity's views and the local progress dialog.
     */
    private void getNotificationListApi() {

        //-------------progress dialog--------------

        Dialog progressDialog = new Utils().getProgressDialog(this);


        // With no stored token the fallback is an empty string, and the request is still sent with
        // it.
        SharedPreferences sharedPreferences = getSharedPreferences(AllString.GETFIT, MODE_PRIVATE);

        ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);

        apiService.getNotificationListApi(sharedPreferences.getString(AllString.USER_TOKEN,""))
                .enqueue(new Callback<GetNotificationListDataModel>() {
                    @Override
                    public void onResponse(Call<GetNotificationListDataModel> call, Response<GetNotificationListDataModel> response) {
                        // Only HTTP 200 goes on to read the body; any other code shows the server
                        // error message.
                        if (response.code() == 200) {
                            try {
                                // A null body throws here and lands in the catch block, which
                                // shows the generic error dialog.
                                if (response.body().getStatus() == AllString.STATUS) {

                                    //------------------recycler view---------------------

                                    notificationRecyclerView.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));
                                    // The layout manager and adapter are set together, only on
                                    // success, so the list appears only with data.
                                    notificationRecyclerView.setAdapter(new NotificationAdapter(NotificationActivity.this,response.body().getData()));

                                } else {
                                    new Utils().getMessageDialog(NotificationActivity.this, response.body().getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                new Utils().getMessageDialog(NotificationActivity.this, AllString.SOMETHING_WENT_WRONG(NotificationActivity.this));
                            }
                        } else {
                            new Utils().getMessageDialog(NotificationActivity.this, AllString.SERVER_ERROR(NotificationActivity.this));
                        }

                        // Dismissal sits after the whole if/else, so it runs for success, status
                        // failure, exception and non-200 alike.
                        new Utils().dismissDialog(progressDialog);
                    }

                    @Override
                    public void onFailure(Call<GetNotificationListDataModel> call, Throwable t) {

                        // On a network failure the dialog is dismissed first, then the connection
                        // error is shown.
                        new Utils().dismissDialog(progressDialog);

                        t.printStackTrace();
                        new Utils().getMessageDialog(NotificationActivity.this, AllString.CONNECTION_ERROR(NotificationActivity.this));
                    }
                });

    }
}
