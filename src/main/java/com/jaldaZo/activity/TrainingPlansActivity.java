/*
 * Loads the user's training plans from the server with the stored token and lists them in a
 * RecyclerView through TrainingAdapter. onCreate sets the title and back button, then starts the
 * single request. The list appears only when the reply succeeds with the expected status; any
 * other outcome leaves it empty and shows a message dialog.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.TrainingAdapter;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.DataModel.GetTrainingPlanDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingPlansActivity extends AppCompatActivity {
    private RecyclerView trainingRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_plans);
        trainingRecyclerView = findViewById(R.id.trainingRecyclerView);

        ((TextView) findViewById(R.id.titleTextView)).setText("Training Plans");

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs once per creation, so the list is fetched again whenever the activity is recreated.
        getTrainingPlanApi();
    }

    /**
     * Shows a progress dialog that both callbacks dismiss; the token falls back to an empty string
     * when none is stored.
     */
    private void getTrainingPlanApi() {
        Dialog dialog = new Utils().getProgressDialog(TrainingPlansActivity.this);
        ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);
        Call<GetTrainingPlanDataModel> call = apiService.getTrainingPlanApi(
                getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE)
                        .getString(AllString.USER_TOKEN, "")
        );

        call.enqueue(new Callback<GetTrainingPlanDataModel>() {
            @Override
            public void onResponse(Call<GetTrainingPlanDataModel> call, Response<GetTrainingPlanDataModel> response) {
                if (response.code() == 200) {

                    try {

                        // A 200 reply can still carry a failing status, in which case the server's
                        // own message is shown instead of the list.
                        if (response.body().getStatus() == AllString.STATUS) {

                            // The layout manager is set together with the adapter, so a failed
                            // load leaves the RecyclerView with neither.
                            trainingRecyclerView.setLayoutManager(new LinearLayoutManager(TrainingPlansActivity.this));
                            trainingRecyclerView.setAdapter(new TrainingAdapter(TrainingPlansActivity.this, response.body().getData()));

                        } else {
                            new Utils().getMessageDialog(TrainingPlansActivity.this, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        // A null body or other error while reading the reply lands here and shows
                        // a generic message.
                        e.printStackTrace();
                        new Utils().getMessageDialog(TrainingPlansActivity.this, AllString.SOMETHING_WENT_WRONG(TrainingPlansActivity.this));
                    }
                } else {

                    new Utils().getMessageDialog(TrainingPlansActivity.this, AllString.SERVER_ERROR(TrainingPlansActivity.this));
                }

                // Runs after any 200 or non-200 reply, including the error branches, so the dialog
                // closes once a reply arrives.
                new Utils().dismissDialog(dialog);
            }

            @Override
            public void onFailure(Call<GetTrainingPlanDataModel> call, Throwable t) {
                new Utils().dismissDialog(dialog);
                t.printStackTrace();
                new Utils().getMessageDialog(TrainingPlansActivity.this, AllString.CONNECTION_ERROR(TrainingPlansActivity.this));
            }
        });
    }
}
