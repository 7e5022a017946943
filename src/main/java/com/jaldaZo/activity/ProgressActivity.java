/*
 * Shows weekly workout progress for weeks 1 to 8. weekNo holds the current week; the previous and
 * next arrows change it within those bounds, update the label and call myProgressDataApi. That
 * method fetches the week's totals with the saved token and fills the calorie, distance, duration,
 * points and badge views and the ProgressAdapter list. onCreate starts at week 1 with one request.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.ProgressAdapter;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.DataModel.MyProgressDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressActivity extends AppCompatActivity {

    private ImageView prvImageView, fwdImageView, badgeImageView;
    private TextView weekTextView, progressTextView, calorieTextView, distanceTextView, durationTextView, badgeTextView;
    private RecyclerView progressRecyclerView;
    /**
     * Current week, kept between 1 and 8 by the arrow handlers and sent to the API as a string.
     */
    private int weekNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("Progress");
        progressRecyclerView = findViewById(R.id.progressRecyclerView);

        progressTextView = findViewById(R.id.progressTextView);
        calorieTextView = findViewById(R.id.calorieTextView);
        distanceTextView = findViewById(R.id.distanceTextView);
        durationTextView = findViewById(R.id.durationTextView);
        prvImageView = findViewById(R.id.prvImageView);
        fwdImageView = findViewById(R.id.fwdImageView);
        weekTextView = findViewById(R.id.weekTextView);
        badgeImageView = findViewById(R.id.badgeImageView);
        badgeTextView = findViewById(R.id.badgeTextView);

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        prvImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // week wise call progress api
                if (weekNo > 1) {
                    // At week 1 the tap does nothing, so no request goes out.
                    weekNo = weekNo - 1;
                    weekTextView.setText("Week " + weekNo);
                    myProgressDataApi("" + weekNo);
                }
            }
        });
        fwdImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // week wise call progress api
                if (weekNo < 8) {
                    // Week 8 is the upper bound; tapping forward there sends no request.
                    weekNo = weekNo + 1;
                    weekTextView.setText("Week " + weekNo);
                    myProgressDataApi("" + weekNo);
                }
            }
        });

        weekTextView.setText("Week " + weekNo);
        myProgressDataApi("" + weekNo);
    }

    /**
     * Each call shows its own progress dialog and enqueues a request; Retrofit on Android runs the
     * callback on the main thread, so views are updated directly inside it.
     */
    private void myProgressDataApi(final String week) {
        Dialog progressDialog = new Utils().getProgressDialog(this);
        ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);
        String token = getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).getString(AllString.USER_TOKEN, "");
        Call<MyProgressDataModel> call = apiService.myProgressDataApi(token, week);
        call.enqueue(new Callback<MyProgressDataModel>() {
            @Override
            public void onResponse(Call<MyProgressDataModel> call,
                                   Response<MyProgressDataModel> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body().getStatus().intValue() == AllString.STATUS) {
                            // Calories arrive as a string, are parsed and formatted with at most
                            // two decimals and no trailing zeros: "123.456" shows " - 123.46" and
                            // "80.0" shows " - 80". A non-numeric value throws and the catch shows
                            // the generic error dialog.
                            calorieTextView.setText(" - " + new DecimalFormat("#.##")
                                    .format(Double.parseDouble(response.body().getData().getCalories())));
                            durationTextView.setText(response.body().getData().getDuration() + " (Min)");
                            // The server distance is taken as kilometres. For the "Miles" unit it
                            // is divided by 1.60934, so "16.0934" shows " - 10 Miles"; otherwise
                            // the raw string is shown unformatted with " Km".
                            if(AppSingleton.getInstance().getData().getDistanceUnit().equalsIgnoreCase("Miles")) {
                                distanceTextView.setText(" - " + new DecimalFormat("#.##")
                                        .format(Double.parseDouble(response.body().getData().getDistance())/1.60934) +
                                        " Miles");
                            } else {
                                distanceTextView.setText(" - " + response.body().getData().getDistance() + " Km");
                            }

                            // The last entry of weekData supplies the points out of 24 and the
                            // badge, whose text Utils.getBadge maps to a drawable. With a null or
                            // empty list the points show 0/24 and the badge views are left as they
                            // were.
                            if (response.body().getData().getWeekData() != null &&
                                    !response.body().getData().getWeekData().isEmpty()) {
                                progressTextView.setText(" - " + response.body().getData().getWeekData()
                                        .get(response.body().getData().getWeekData().size() - 1).getPoint() + "/24");
                                badgeTextView.setText(response.body().getData().getWeekData()
                                        .get(response.body().getData().getWeekData().size() - 1).getBadge());
                                badgeImageView.setImageResource(Utils.getBadge(response.body().getData().getWeekData()
                                        .get(response.body().getData().getWeekData().size() - 1).getBadge()));
                            } else {
                                progressTextView.setText(" - 0/24");
                            }
                            // The layout manager and adapter are rebuilt on each successful
                            // response, and the adapter receives weekData even when it is null or
                            // empty.
                            progressRecyclerView.setLayoutManager(new LinearLayoutManager(ProgressActivity.this));
                            progressRecyclerView.setAdapter(new ProgressAdapter(ProgressActivity.this,
                                    response.body().getData().getWeekData()));

                        } else {
                            // A non-matching status shows the server's message and leaves all
                            // views unchanged.
                            new Utils().getMessageDialog(ProgressActivity.this, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(ProgressActivity.this, AllString.SOMETHING_WENT_WRONG(ProgressActivity.this));
                    }
                } else {
                    new Utils().getMessageDialog(ProgressActivity.this, AllString.SERVER_ERROR(ProgressActivity.this));
                }
                // Reached after every 200 and non-200 path, including caught exceptions, so the
                // progress dialog always closes.
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<MyProgressDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(ProgressActivity.this, AllString.CONNECTION_ERROR(ProgressActivity.this));
            }
        });
    }
}
