package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stand-in for the audio visualizer library (not served by Maven Central): a plain view that draws
 * nothing of the audio.
 */
public class LineBarVisualizer extends View {

    public LineBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
    }

    public void setDensity(float density) {
    }

    public void setPlayer(int audioSessionId) {
    }
}
