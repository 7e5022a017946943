/*
 * Shows each week as a row with a heading and a nested four-column grid of day labels, built from
 * one inner list of strings per week. Each bind creates a new ProfileWeekDaysAdapter for that
 * week's list.
 */
package com.jaldaZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileWeekAdapter extends RecyclerView.Adapter<ProfileWeekAdapter.ViewHolder> {
    private Context context;
    /**
     * The outer index is the week, and each inner list holds that week's day labels.
     */
    private ArrayList<List<String>> daysList;

    public ProfileWeekAdapter(Context context, ArrayList<List<String>> daysList) {
        this.context = context;
        this.daysList = daysList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.week_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With four columns, seven labels fill two rows, one of four and one of three.
        holder.weekRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        ProfileWeekDaysAdapter weekDaysAdapter = new ProfileWeekDaysAdapter(context, daysList.get(position));
        holder.weekRecyclerView.setAdapter(weekDaysAdapter);
        // When there is only one week, its heading is hidden.
        if (daysList.size() == 1) {
            holder.weekTextView.setVisibility(View.GONE);
        }
        // Position 0 gives "WEEK 1".
        holder.weekTextView.setText(("Week " + (position + 1)).toUpperCase());
    }

    @Override
    public int getItemCount() {
        return daysList == null ? 0 : daysList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView weekRecyclerView;
        TextView weekTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            weekTextView = itemView.findViewById(R.id.weekTextView);
            weekRecyclerView = itemView.findViewById(R.id.weekRecyclerView);
        }
    }
}
