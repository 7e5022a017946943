/*
 * Shows one week's day labels as text cells, each with the green rounded background, in whatever
 * grid the parent row sets up. The list is used as given, with no check that labels are distinct
 * or in order.
 */
package com.jaldaZo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;

import java.util.List;

public class ProfileWeekDaysAdapter extends RecyclerView.Adapter<ProfileWeekDaysAdapter.ViewHolder> {

    private Context context;
    private List<String> days;

    public ProfileWeekDaysAdapter(Context context, List<String> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.day_layout, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Logs each label at warning level under the tag "testData" on every bind.
        Log.w("testData", "Day: " + days.get(position));
        // Every cell gets the same green background, because no state here selects another style.
        holder.dayTextView.setBackground(context.getDrawable(R.drawable.round_corner_green));
        holder.dayTextView.setText(days.get(position));
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView dayTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            dayTextView = itemView.findViewById(R.id.dayTextView);
        }
    }
}
