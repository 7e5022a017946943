package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/* Stand-in for the YouTube Android Player API (see YouTubeBaseActivity): a plain view, no player. */
public class YouTubePlayerView extends View {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
