/*
 * Lists notifications with title, message and creation time, turning the server's timestamp into a
 * shorter day-month-year form with a 12-hour clock. When the timestamp does not match the expected
 * pattern, the raw string is shown instead, so the row still has a date.
 */
package com.jaldaZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.GetNotificationListDataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context context;
    private List<GetNotificationListDataModel.Datum> data;

    public NotificationAdapter(Context context, List<GetNotificationListDataModel.Datum> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.noti_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bodyTextView.setText(data.get(position).getNotiMessage());
        holder.titleTextView.setText(data.get(position).getNotiTitle());

        // The pattern needs three millisecond digits and a literal Z, so a value without the
        // millisecond part fails to parse and takes the fallback path.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        originalFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Assuming the date is in UTC

        // Desired date format
        SimpleDateFormat desiredFormat = new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.US);
        // The output format sets no time zone, so it uses the device default zone. A parsed time
        // of 14:05 UTC shows as 2:05 PM on a device set to UTC and shifts on devices in other
        // zones. Both formatters are created on each bind and used only here.
        try {
            // Parse the original date string
            Date date = originalFormat.parse(data.get(position).getCreatedAt());

            // Format the parsed date into the desired format
            String formattedDate = desiredFormat.format(date);

            // Display the formatted date
            holder.dateTextView.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // The fallback shows the stored string unchanged.
            holder.dateTextView.setText(data.get(position).getCreatedAt());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, dateTextView, bodyTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            dateTextView = itemView.findViewById(R.id.dateTextView);
            bodyTextView = itemView.findViewById(R.id.bodyTextView);
        }
    }
}
