package com.google.android.youtube.player;

import android.app.Activity;

/* Stand-in for the YouTube Android Player API (not served by Maven Central): a plain activity. */
public class YouTubeBaseActivity extends Activity {
}
