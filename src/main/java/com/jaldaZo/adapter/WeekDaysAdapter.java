/*
 * Shows one week's days as chips the user can toggle. The selected flag lives in each
 * WeekDaysDataModel and is copied onto the chip at bind time. The chip's background drawable id is
 * stored in its view tag, and the click handler reads that tag to decide whether to select or
 * deselect. Each tap updates the model, reports the new state through the optional WeekDayClick
 * callback, and then repaints the chip.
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
import com.jaldaZo.apiConnection.DataModel.WeekDaysDataModel;

import java.util.ArrayList;

public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.ViewHolder>  {
    private Context context;
    /**
     * This is the caller's list; selection changes are written straight into its items and the
     * same list is passed to the callback.
     */
    private ArrayList<WeekDaysDataModel> days;
    private WeekDayClick weekDayClick;
    public WeekDaysAdapter(Context context, ArrayList<WeekDaysDataModel> days, WeekDayClick weekDayClick){
          this.context = context;
        this.days = days;
        this.weekDayClick = weekDayClick;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.day_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Resets both the background and the tag from the model so that a recycled chip's tag
        // matches the state it shows.
        if (days.get(position).isSelected()){
            holder.dayTextView.setBackground(context.getDrawable(R.drawable.round_corner_green));
            holder.dayTextView.setTag(R.drawable.round_corner_green);
        }else {
            holder.dayTextView.setBackground(context.getDrawable(R.drawable.round_border_white));
            holder.dayTextView.setTag(R.drawable.round_border_white);
        }

        holder.dayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is always set to a drawable id during bind before this listener can
                // fire, so the int cast holds. The choice depends on the tag, not on the model
                // flag.
                int tag = (int) holder.dayTextView.getTag();
                if (tag == R.drawable.round_corner_green){
                    days.get(position).setSelected(false);
                    // The callback is optional; with null, the chip still toggles but no one is
                    // told.
                    if (weekDayClick!=null){
                        // Runs after the model flag has changed, so the list the listener receives
                        // already contains the new selection, while the chip still shows its old
                        // background.
                        weekDayClick.onClick(false,days.get(position).getWeekNo(),position,days.get(position).getWeekDay(),days);
                    }
                    holder.dayTextView.setBackground(context.getDrawable(R.drawable.round_border_white));
                    holder.dayTextView.setTag(R.drawable.round_border_white);
                }else{
                    days.get(position).setSelected(true);
                    if (weekDayClick!=null){
                        weekDayClick.onClick(true,days.get(position).getWeekNo(),position,days.get(position).getWeekDay(),days);
                    }
                    holder.dayTextView.setBackground(context.getDrawable(R.drawable.round_corner_green));
                    holder.dayTextView.setTag(R.drawable.round_corner_green);
                }
            }
        });


        holder.dayTextView.setText(days.get(position).getWeekDay());
    }

    @Override
    public int getItemCount() {
        // The list must not be null: unlike the other adapters here, there is no null check.
        return days.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dayTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            dayTextView = itemView.findViewById(R.id.dayTextView);

        }
    }
    /**
     * status is true when the day has just been selected and false when it has been deselected;
     * position is the index within this week's list.
     */
    public interface WeekDayClick{
        void onClick(boolean status, int weekNo, int position, String weekDay, ArrayList<WeekDaysDataModel> data);
    }
}
