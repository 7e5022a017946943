/*
 * Shows the FAQ list. onCreate wires the back button and title, then getFaqApi() fetches the
 * entries and, on success, fills the RecyclerView with a FaqAdapter.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.FaqAdapter;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.DataModel.GetFaqDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqActivity extends AppCompatActivity {

    RecyclerView faqRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.titleTextView)).setText("FAQ’s");

        faqRecyclerView = findViewById(R.id.expandableListView);
        getFaqApi();
    }

    /**
     * Shows a progress dialog, then requests the FAQs asynchronously. The callback sets the layout
     * manager and adapter only when the status matches AllString.STATUS; otherwise it shows the
     * server's message.
     */
    private void getFaqApi(){

        final Dialog progressDialog = new Utils().getProgressDialog(this);
        final ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);

        Call<GetFaqDataModel> call = apiService.getFaqApi();
        call.enqueue(new Callback<GetFaqDataModel>() {
            @Override
            public void onResponse(Call<GetFaqDataModel> call, Response<GetFaqDataModel> response) {
                if(response.code()==200){
                    try{
                        if(response.body().getStatus().intValue()==AllString.STATUS){
                            faqRecyclerView.setLayoutManager(new LinearLayoutManager(FaqActivity.this));
                            faqRecyclerView.setAdapter(new
                                    FaqAdapter(FaqActivity.this,response.body().getData()));
                        }else{
                            new Utils().getMessageDialog(FaqActivity.this,
                                    response.body().getMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        new Utils().getMessageDialog(FaqActivity.this,
                                AllString.SOMETHING_WENT_WRONG(FaqActivity.this));
                    }
                }else{
                    new Utils().getMessageDialog(FaqActivity.this,
                            AllString.SERVER_ERROR(FaqActivity.this));
                }
                // Dismissed after every response path; onFailure dismisses it before reporting a
                // connection error.
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<GetFaqDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(FaqActivity.this,
                        AllString.CONNECTION_ERROR(FaqActivity.this));
            }
        });
    }
}
