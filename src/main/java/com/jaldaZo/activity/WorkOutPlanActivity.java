package com.jaldaZo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.WorkOutPlanAdapter;
import com.jaldaZo.util.AppSingleton;

/**
 * Lists the plan days of the home data that HomeActivity loaded, one card per day.
 */
public class WorkOutPlanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out_plan);
        ((TextView) findViewById(R.id.titleTextView)).setText("Workout Plan");
        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView planRecyclerView = findViewById(R.id.planRecyclerView);
        planRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Home opens the drawer only after the user details loaded; the days come with its home data.
        if (AppSingleton.getInstance().getHomeData() != null) {
            planRecyclerView.setAdapter(new WorkOutPlanAdapter(this, AppSingleton.getInstance().getHomeData().getDaysData()));
        }
    }
}
