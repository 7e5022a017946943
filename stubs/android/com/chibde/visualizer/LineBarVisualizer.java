package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stand-in for the audio visualizer library (not served by Maven Central): a plain view that keeps
 * its colour, density and player session and draws nothing of the audio.
 */
public class LineBarVisualizer extends View {
    private int color;
    private float density;
    private int audioSessionId;

    public LineBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setPlayer(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }
}
