/*
 * Shows a list of training plans as rows that expand and collapse. The plan name is always
 * visible. The description, a rounded image and a clickable reference link appear only while the
 * item's checked flag is true. Bind time copies that flag onto the views, and tapping the dropdown
 * arrow flips both the flag and the views in place. Because the flag lives in the data model
 * rather than the holder, a row keeps its expanded or collapsed state when its view is recycled
 * and bound again.
 */
package com.jaldaZo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.GetTrainingPlanDataModel;

import java.util.List;

public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.ViewHolder>  {
    private Context context;
    List<GetTrainingPlanDataModel.Datum> data;
    /**
     * Keeps the caller's list rather than a copy, so checked flags set here are written back into
     * the caller's items.
     */
    public TrainingAdapter(Context context, List<GetTrainingPlanDataModel.Datum> data){
          this.context = context;
        this.data = data;
    }
    @NonNull
    @Override
    public TrainingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.layout_training, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.ansTextView.setText(data.get(position).getDescription());
        holder.queTextView.setText(data.get(position).getPlanName());
        // RoundedCorners takes its radius in pixels, so the corners stay 14 px whatever the screen
        // density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(14));
        Glide.with(context).load(data.get(position).getImage()).apply(requestOptions).placeholder(R.drawable.jonathan).into(holder.ansImageView);
        // The prefix "Reference Link: " is exactly 16 characters, which is where the three spans
        // below split label from URL. A null link is concatenated as the text "null".
        SpannableString ss = new SpannableString("Reference Link: "+data.get(position).getReferenceLink());
        // Opens the link in whatever app handles ACTION_VIEW for the parsed URI. The item is read
        // through the position captured when this row was bound.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // A plan without a link has nothing to open.
                if (data.get(position).getReferenceLink() != null) {
                    Intent linkIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(data.get(position).getReferenceLink()));
                    context.startActivity(linkIntent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first keeps the link colour; only the underline is then removed.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Characters 16 to the end, which is just the URL, are clickable. For a 20-character link
        // the span is 16 to 36.
        ss.setSpan(clickableSpan, 16, ss.length(), 0);
        // Characters 0 to 16, the label only, are coloured and made bold.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blueSky)), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, 0);
        holder.refTextView.setText(ss);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        holder.refTextView.setMovementMethod(LinkMovementMethod.getInstance());







        // Both branches are needed on every bind: a recycled holder may still show the previous
        // item's expanded or collapsed views.
        if (data.get(position).isChecked()) {
            // Show image, answer and reference link & change dropdown image
            holder.ansImageView.setVisibility(View.VISIBLE);
            holder.ansTextView.setVisibility(View.VISIBLE);
            holder.refTextView.setVisibility(View.VISIBLE);
            // The view tag mirrors the arrow drawable id currently shown.
            holder.dropdownImageView.setImageResource(R.drawable.layer_up);
            holder.dropdownImageView.setTag(R.drawable.layer_up);
        } else {
            // Hide image, answer and reference link & change dropdown image
            holder.ansImageView.setVisibility(View.GONE);
            holder.ansTextView.setVisibility(View.GONE);
            holder.refTextView.setVisibility(View.GONE);
            holder.dropdownImageView.setImageResource(R.drawable.layer_5);
            holder.dropdownImageView.setTag(R.drawable.layer_5);
        }
        // Toggles from the model's flag rather than from the views, and changes visibility
        // directly without notifying the adapter, so no rebind happens.
        holder.dropdownImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!data.get(position).isChecked()) {
                    // Show image, answer and reference link and change dropdownImageView image
                    holder.ansImageView.setVisibility(View.VISIBLE);
                    holder.ansTextView.setVisibility(View.VISIBLE);
                    holder.refTextView.setVisibility(View.VISIBLE);
                    holder.dropdownImageView.setImageResource(R.drawable.layer_up);
                    holder.dropdownImageView.setTag(R.drawable.layer_up);
                    data.get(position).setChecked(true);
                } else {
                    // Hide image, answer and reference link and change dropdownImageView image
                    holder.ansImageView.setVisibility(View.GONE);
                    holder.ansTextView.setVisibility(View.GONE);
                    holder.refTextView.setVisibility(View.GONE);
                    holder.dropdownImageView.setImageResource(R.drawable.layer_5);
                    holder.dropdownImageView.setTag(R.drawable.layer_5);
                    data.get(position).setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return  data == null ? 0 : data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView dropdownImageView;
        TextView ansTextView,queTextView,refTextView;
        private ImageView ansImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            dropdownImageView = itemView.findViewById(R.id.dropdownImageView);
            ansTextView = itemView.findViewById(R.id.ansTextView);
            queTextView = itemView.findViewById(R.id.queTextView);
            ansImageView = itemView.findViewById(R.id.ansImageView);
            refTextView = itemView.findViewById(R.id.refTextView);

            // Starts in the collapsed arrow state before any bind.
            dropdownImageView.setTag(R.drawable.layer_5);
        }
    }
}
