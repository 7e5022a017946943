/*
 * Shows FAQ entries as rows with a question and an answer panel that opens or closes when the
 * arrow image is tapped. Whether an answer is open is kept in each entry's checked flag, not in
 * the row view, so onBindViewHolder can restore it when RecyclerView reuses a row for another
 * position. The click handler flips that flag and updates the same row in place, without asking
 * the adapter to rebind.
 */
package com.jaldaZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.GetFaqDataModel;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
    private Context context;
    /**
     * Entries are read and changed in place, and each entry's checked flag decides whether its
     * answer is shown.
     */
    List<GetFaqDataModel.Datum> data;

    public FaqAdapter(Context context, List<GetFaqDataModel.Datum> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.faq_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.ansTextView.setText(data.get(position).getAnswer());
        holder.queTextView.setText(data.get(position).getQuestion());

        // The state is set again on every bind because a recycled holder may still show the
        // previous entry's layout. layer_up marks an open answer and layer_5 a closed one, and the
        // tag holds the id of the drawable currently shown.
        if (data.get(position).isChecked()) {
            holder.answerLayout.setVisibility(View.VISIBLE);
            holder.dropdownImageView.setImageResource(R.drawable.layer_up);
            holder.dropdownImageView.setTag(R.drawable.layer_up);
        } else {
            holder.answerLayout.setVisibility(View.GONE);
            holder.dropdownImageView.setImageResource(R.drawable.layer_5);
            holder.dropdownImageView.setTag(R.drawable.layer_5);
        }


        holder.dropdownImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the stored flag, not the tag, then writes the new state back so
                // a later rebind shows the same thing.
                if (!data.get(position).isChecked()) {
                    holder.answerLayout.setVisibility(View.VISIBLE);
                    holder.dropdownImageView.setImageResource(R.drawable.layer_up);
                    holder.dropdownImageView.setTag(R.drawable.layer_up);
                    data.get(position).setChecked(true);
                } else {
                    holder.answerLayout.setVisibility(View.GONE);
                    holder.dropdownImageView.setImageResource(R.drawable.layer_5);
                    holder.dropdownImageView.setTag(R.drawable.layer_5);
                    data.get(position).setChecked(false);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout answerLayout;
        TextView ansTextView, queTextView;
        private ImageView dropdownImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            answerLayout = itemView.findViewById(R.id.constraintLayout21);
            dropdownImageView = itemView.findViewById(R.id.dropdownImageView);
            ansTextView = itemView.findViewById(R.id.ansTextView);
            queTextView = itemView.findViewById(R.id.queTextView);
            // New rows start with the closed arrow's tag, and the bind then sets the real state.
            dropdownImageView.setTag(R.drawable.layer_5);

        }
    }
}
