/*
 * Shows a list of weeks, each row holding its own nested four-column grid of day chips built by
 * WeekDaysAdapter. Each outer item is the list of days for one week. Every nested grid gets the
 * same WeekDayClick callback, so one listener receives day taps from all weeks and tells them
 * apart by the week number it is given.
 */
package com.jaldaZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.WeekDaysDataModel;

import java.util.ArrayList;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder>  {
    private Context context;
    private ArrayList<ArrayList<WeekDaysDataModel>> data;
    private WeekDaysAdapter.WeekDayClick weekDayClick;
    public WeekAdapter(Context context, ArrayList<ArrayList<WeekDaysDataModel>> data, WeekDaysAdapter.WeekDayClick weekDayClick){
          this.context = context;
        this.data = data;
        this.weekDayClick = weekDayClick;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.week_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A fresh layout manager and nested adapter are created on every bind, so a recycled row
        // always shows the current week's days.
        holder.weekRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        holder.weekRecyclerView.setAdapter(new WeekDaysAdapter(context,data.get(position), weekDayClick));
        // With a single week the "WEEK n" heading is hidden; there is no branch that makes it
        // visible again.
        if (data.size() == 1){
            holder.weekTextView.setVisibility(View.GONE);
        }
        // Numbers weeks from one: position 0 shows "WEEK 1" and position 2 shows "WEEK 3".
        holder.weekTextView.setText(("Week "+(position+1)).toUpperCase());
    }

    @Override
    public int getItemCount() {
        return  data == null ? 0 : data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView weekTextView;
        private RecyclerView weekRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            weekTextView = itemView.findViewById(R.id.weekTextView);
            weekRecyclerView = itemView.findViewById(R.id.weekRecyclerView);
        }
    }
}
