/*
 * Shows a day's workout segments as one text row each, reading "N Min Walk" or "N Min Run". Walk
 * minutes are shown when they are present, otherwise run minutes. Every row after the first starts
 * with a "+" line so that the column reads as a sum; segments of walk 5 and then run 10 show as "5
 * Min Walk" and "+\n10 Min Run".
 */
package com.jaldaZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;

import java.util.List;

public class WorkOutAdapter extends RecyclerView.Adapter<WorkOutAdapter.ViewHolder> {
    private Context context;
    private List<HomeDataModel.WorkOutArray> daysList;

    public WorkOutAdapter(Context context, List<HomeDataModel.WorkOutArray> daysList) {
        this.context = context;
        this.daysList = daysList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.workout_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only the first row has no leading "+".
        if (position == 0) {
            if (daysList.get(position).getWalkMins() != null){
                holder.workoutTextView.setText(daysList.get(position).getWalkMins() + " Min Walk");
            }else {
                holder.workoutTextView.setText(daysList.get(position).getRunMins() + " Min Run");
            }
        }  else {
            if (daysList.get(position).getWalkMins() != null){
            holder.workoutTextView.setText("+\n"+daysList.get(position).getWalkMins() + " Min Walk");
        }else {
                holder.workoutTextView.setText("+\n"+daysList.get(position).getRunMins() + " Min Run");
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return daysList == null ? 0 : daysList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView workoutTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            workoutTextView = itemView.findViewById(R.id.tv_workout);

        }
    }

}
