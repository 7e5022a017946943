/*
 * Summarises one day of a workout plan per row. The header shows the week, the day and a
 * total-minutes figure, and two labels show the warm-up and rest time. A nested single-column list
 * built by WorkOutAdapter shows the day's individual segments. Every minute and count value
 * arrives as a string and is parsed at bind time, so a non-numeric value throws
 * NumberFormatException while the row is being bound.
 */
package com.jaldaZo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;

import java.util.List;

public class WorkOutPlanAdapter extends RecyclerView.Adapter<WorkOutPlanAdapter.ViewHolder> {
    private Context context;
    private List<HomeDataModel.DaysDatum> myWorkOutDataModelList;
    /**
     * Overwritten on every bind, so it refers only to the adapter of the most recently bound row.
     */
    WorkOutAdapter workOutAdapter;
    List<HomeDataModel.DaysDatum> sortData;
    public WorkOutPlanAdapter(Context context, List<HomeDataModel.DaysDatum> myWorkOutDataModelList) {
        this.context = context;
        this.myWorkOutDataModelList = myWorkOutDataModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_out_plan_weekly, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Total of walking and running minutes
        double totalMins = 0;
        // Adds up one pass of the segments. Run minutes are used when present and walk minutes
        // only when run is null.
        for (int workOutIndex = 0; workOutIndex < myWorkOutDataModelList.get(position).getWorkOutArray().size(); workOutIndex++) {
            if (myWorkOutDataModelList.get(position).getWorkOutArray().get(workOutIndex).getRunMins() != null)
                totalMins = totalMins + Double.parseDouble(myWorkOutDataModelList.get(position).getWorkOutArray().get(workOutIndex).getRunMins());
            else
                totalMins = totalMins + Double.parseDouble(myWorkOutDataModelList.get(position).getWorkOutArray().get(workOutIndex).getWalkMins());
        }

        // The total is repetitions times the segment sum, plus warm-up counted twice (warm-up and
        // rest); a times value of 0 or less counts as 1. For example, segments of 5 and 10, times
        // "3" and warm-up "5" give 3 × 15.0 + 10 = 55.0, shown as "Week 2- Day 4/55.0". The result
        // is a double, so it always carries a decimal part.
        holder.weekTextView.setText("Week " + myWorkOutDataModelList.get(position).getWeekNumber() +
                "- Day " + myWorkOutDataModelList.get(position).getDayNumber() + "/" +
                (((Integer.parseInt(myWorkOutDataModelList.get(position).getTimes())>0? Integer.parseInt(myWorkOutDataModelList.get(position).getTimes()):1)) * totalMins + (Integer.parseInt(myWorkOutDataModelList.get(position).getWarmupMins()) * 2)));

        holder.firstTextView.setText(myWorkOutDataModelList.get(position).getWarmupMins() + " Mins" + "\n" + "Warm up");
        // The rest label reuses warm-up minutes, which matches the doubling in the header total.
        holder.thirdTextView.setText(myWorkOutDataModelList.get(position).getWarmupMins() + " Mins" + "\n" + "Rest");


        // A one-column vertical grid, which behaves like a plain vertical list.
        holder.workOutRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        workOutAdapter = new WorkOutAdapter(context, myWorkOutDataModelList.get(position).getWorkOutArray());
        holder.workOutRecyclerView.setAdapter(workOutAdapter);

    }

    @Override
    public int getItemCount() {
        return myWorkOutDataModelList == null ? 0 : myWorkOutDataModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView weekTextView;
        private TextView firstTextView;
        private TextView thirdTextView;
        private RecyclerView workOutRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            weekTextView = itemView.findViewById(R.id.weekTextView);
            firstTextView = itemView.findViewById(R.id.firstTextView);
            // The nested list is looked up under the id secTextView.
            workOutRecyclerView = itemView.findViewById(R.id.secTextView);
            thirdTextView = itemView.findViewById(R.id.thirdTextView);

        }
    }
}
