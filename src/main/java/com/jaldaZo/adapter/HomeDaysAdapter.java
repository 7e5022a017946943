/*
 * Shows one button per training day, labelled by week and day. A button is green when its day is
 * done or selected and has a white border otherwise, and each tap goes to a listener supplied by
 * the caller. The adapter changes no state on a tap, so any change in selection must be written
 * into the data and rebound by the caller.
 */
package com.jaldaZo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;

import java.util.List;

public class HomeDaysAdapter extends RecyclerView.Adapter<HomeDaysAdapter.ViewHolder> {

    private Context context;
    private List<HomeDataModel.DaysDatum> data;
    private WeekDaysAdapter.WeekDayClick weekDayClick;
    private HomeDaysAdapter.HomeAdapterClick homeAdapterClick;
    private boolean first = true;

    public HomeDaysAdapter(Context context, List<HomeDataModel.DaysDatum> data, HomeDaysAdapter.HomeAdapterClick homeAdapterClick) {
        this.context = context;
        this.data = data;
        this.homeAdapterClick = homeAdapterClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_day_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A done day is checked first, but done and selected both give the same green background,
        // and only days that are neither get the white border. The tag stores the id of the
        // drawable that was applied.
        if (data.get(position).getDone()) {
            holder.button.setBackground(context.getDrawable(R.drawable.round_corner_green));
            holder.button.setTag(R.drawable.round_corner_green);
        } else if (data.get(position).isSelected()) {
            holder.button.setBackground(context.getDrawable(R.drawable.round_corner_green));
            holder.button.setTag(R.drawable.round_corner_green);
        } else {
            holder.button.setBackground(context.getDrawable(R.drawable.round_border_white));
            holder.button.setTag(R.drawable.round_border_white);
        }

        // Week 3, day 5 gives the label "W3/D5".
        holder.button.setText("W" + data.get(position).getWeekNumber() + "/D" + data.get(position).getDayNumber());

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and when it is null a tap does nothing.
                if (homeAdapterClick != null) {
                    // Passes the day entry and the position captured when the row was bound.
                    homeAdapterClick.onClick(data.get(position), position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
        }
    }

    /**
     * Callback that receives the tapped day and its index in the list.
     */
    public interface HomeAdapterClick {
        void onClick(HomeDataModel.DaysDatum data, int index);
    }
}
