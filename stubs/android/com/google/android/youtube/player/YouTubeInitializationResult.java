package com.google.android.youtube.player;

/* Stand-in for the YouTube Android Player API (see YouTubeBaseActivity). */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
