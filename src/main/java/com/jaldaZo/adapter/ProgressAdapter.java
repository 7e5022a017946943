/*
 * Lists workout history entries, each with a week/day heading, time split, calories, badge and
 * distance, plus share and map buttons. Distance is shown in miles or kilometres depending on the
 * unit in the singleton's user data. Sharing reads back the text already shown in the row, so the
 * shared message carries the same converted distance and labels. The map button decodes the stored
 * route from JSON and opens WorkoutMapActivity with the path and the entry's stored figures.
 */
package com.jaldaZo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.activity.WarmUpActivity;
import com.jaldaZo.activity.WorkoutMapActivity;
import com.jaldaZo.apiConnection.DataModel.MyProgressDataModel;
import com.jaldaZo.util.AppSingleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ViewHolder> {
    private Context context;
    private List<MyProgressDataModel.WeekDatum> weekData;

    public ProgressAdapter(Context context, List<MyProgressDataModel.WeekDatum> weekData) {
        this.context = context;
        this.weekData = weekData;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Week 2, day 3 gives "W2 / D3 - " followed by the entry's date string.
        holder.headingTextView.setText("W" + weekData.get(position).getTempWeekNumber() + " / D" + weekData.get(position).getTempDayNumber() + " - " + weekData.get(position).getDate());
        holder.totalTimeTextView.setText(weekData.get(position).getTotalMints() + " Mins Total : " + weekData.get(position).getRunMints() + " Mins Run ");
        holder.calorieTextView.setText(weekData.get(position).getCalories() + " Cal");
        holder.badgeTextView.setText(weekData.get(position).getBadge());
        // Distance arrives as a string in kilometres and must parse as a number on the miles
        // branch, or parseDouble throws. Dividing by 1.60934 converts it to miles, and "#.##"
        // keeps at most two decimals, so "5" becomes 3.10686..., shown as "3.11 Miles". Any unit
        // other than "Miles", in any letter case, shows the stored value followed by " Km".
        if (AppSingleton.getInstance().getData().getDistanceUnit().equalsIgnoreCase("Miles")) {
            DecimalFormat df = new DecimalFormat("#.##");
            Double value = (Double.parseDouble(weekData.get(position).getDistance()) / 1.60934);
            holder.distanceTextView.setText(df.format(value) + " Miles");
        } else {
            holder.distanceTextView.setText(weekData.get(position).getDistance() + " Km");
        }
        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text comes from the views rather than the data, so the shared body matches
                // exactly what the row displays.
                String date = holder.headingTextView.getText().toString();
                String workout = holder.totalTimeTextView.getText().toString();
                String cal = holder.calorieTextView.getText().toString();
                String distance = holder.distanceTextView.getText().toString();
                String badge = holder.badgeTextView.getText().toString();
                String sharedBody = "Date: " + date + "\nTotal Workout: " + workout + "\n" + "Calories Burned : " + cal + "\nTotal Distance Covered: " + distance + "\nBadge: " + badge + "\n";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);
                // The chooser lets the user pick any app that accepts plain text.
                context.startActivity(Intent.createChooser(sharingIntent, "share"));
            }
        });
        holder.mapImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A TypeToken keeps the generic element type, which Gson needs to build PathClass
                // objects instead of plain maps.
                Type listType = new TypeToken<ArrayList<WarmUpActivity.PathClass>>() {
                }.getType();
                // A null route list and an empty one both show the same toast and open nothing.
                if (weekData.get(position).getMapData() == null || weekData.get(position).getMapData().isEmpty()) {
                    Toast.makeText(context, "No Data Found!", Toast.LENGTH_LONG).show();
                } else {
                    // Only the first stored string is parsed, and it must be a JSON array of path
                    // points. Malformed JSON makes Gson throw, and a null or empty result shows
                    // the toast.
                    ArrayList<WarmUpActivity.PathClass> list = new Gson().fromJson(weekData.get(position).getMapData().get(0), listType);
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(context, "No Data Found!", Toast.LENGTH_LONG).show();
                    } else {
                        // putParcelableArrayListExtra requires PathClass to be Parcelable. The
                        // distance extra is the stored kilometre string, not the converted figure
                        // shown in the row, and fromProgress is set to true alongside the path and
                        // the minute, badge and calorie values.
                        context.startActivity(new Intent(context, WorkoutMapActivity.class).putParcelableArrayListExtra("data", list).putExtra("fromProgress", true).putExtra("totalMin", weekData.get(position).getTotalMints()).putExtra("runMin", weekData.get(position).getRunMints()).putExtra("walkMin", weekData.get(position).getWalkMints()).putExtra("badge", weekData.get(position).getBadge()).putExtra("cal", weekData.get(position).getCalories()).putExtra("distance", weekData.get(position).getDistance()));
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return weekData == null ? 0 : weekData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView headingTextView, totalTimeTextView, calorieTextView, distanceTextView, badgeTextView;
        ImageView shareImageView, mapImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            headingTextView = itemView.findViewById(R.id.headingTextView);
            totalTimeTextView = itemView.findViewById(R.id.totalTimeTextView);
            calorieTextView = itemView.findViewById(R.id.calorieTextView);
            distanceTextView = itemView.findViewById(R.id.distanceTextView);
            badgeTextView = itemView.findViewById(R.id.badgeTextView);
            shareImageView = itemView.findViewById(R.id.imageView4);
            mapImageView = itemView.findViewById(R.id.mapImageView);

        }
    }
}
