/*
 * Lists music items with a thumbnail, title and channel name. On a tap it stops whatever the
 * shared player is playing, then passes the chosen item to a callback supplied by the caller. The
 * callback also receives the whole list, the row's visualizer view and the position, so it can
 * start playback and show the visualizer for that row. The AppSingleton instance links this list
 * to the player.
 */
package com.jaldaZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chibde.visualizer.LineBarVisualizer;
import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.YoutubeMusicDataModel;
import com.jaldaZo.util.AppSingleton;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ViewHolder> {
    private Context context;
    List<YoutubeMusicDataModel.Item> data;
    /**
     * Starts at -1, but the constructor replaces it with the singleton's current song index.
     */
    int playingIndex = -1;
    private MusicItemClick musicItemClick;

    public PlayListAdapter(Context context, List<YoutubeMusicDataModel.Item> data, MusicItemClick musicItemClick) {
        this.context = context;
        this.data = data;
        this.musicItemClick = musicItemClick;
        playingIndex = AppSingleton.getInstance().getCurrentSongIndex();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads the default-size thumbnail. Snippet, thumbnails and default must all be present,
        // because the chain of getters does no null checks.
        Glide.with(context).load(data.get(position).getSnippet().getThumbnails().getDefault().getUrl()).into(holder.profileImageView);
        holder.titleTextView.setText(data.get(position).getSnippet().getTitle());
        holder.artistTextView.setText(data.get(position).getSnippet().getChannelTitle());
        // The visualizer is hidden on every bind so a recycled row does not keep one shown for an
        // earlier item. Only the callback receives the view to show it again.
        holder.barVisualizer.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback stops before the callback runs, and it stops even when no callback is
                // set.
                AppSingleton.getInstance().stopMusic();
                if (musicItemClick != null) {
                    musicItemClick.itemClick(data.get(position), data, holder.barVisualizer, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView, artistTextView;
        private ImageView profileImageView, imageView22;
        private LineBarVisualizer barVisualizer;

        public ViewHolder(View itemView) {
            super(itemView);
            barVisualizer = itemView.findViewById(R.id.barVisualizer);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            artistTextView = itemView.findViewById(R.id.artistTextView);
            profileImageView = itemView.findViewById(R.id.profileImageView);
        }
    }

    public interface MusicItemClick {
        void itemClick(YoutubeMusicDataModel.Item data, List<YoutubeMusicDataModel.Item> youtubeMusicDataModelItems, LineBarVisualizer barVisualizer, int index);
    }
}
