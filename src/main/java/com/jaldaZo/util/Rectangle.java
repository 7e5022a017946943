/*
 * Draws a gray strip with red bars of resource-defined width at both edges and seven black
 * vertical lines spaced evenly between them, like a frame-strip overlay. Nothing is drawn until
 * the view has a width.
 */
package com.jaldaZo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaldaZo.R;

public class Rectangle extends AppCompatImageView {
    private final Paint mBackPaint = new Paint();
    private final Paint mRedPaint = new Paint();
    private int mSideRectWidth = 10;

    public Rectangle(Context context) {
        super(context);
        mBackPaint.setColor(Color.BLACK);
        mRedPaint.setColor(Color.RED);
        mSideRectWidth = context.getResources().getDimensionPixelSize(
                R.dimen.browser_actions_context_menu_min_padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        if (width == 0) {
            return;
        }
        setBackgroundColor(Color.GRAY);

        // For example, a width of 720 with side bars of 20 gives (720 - 40) / 7 = 97, so lines
        // fall at x = 20, 117, …, 602. Integer division leaves any remainder pixels as a wider
        // last slot.
        int thumbSize = (width - 2 * mSideRectWidth) / 7;

        for (int i = 0; i < 7; i++) {
            canvas.drawLine(mSideRectWidth + i * thumbSize, 0, mSideRectWidth + i * thumbSize, getHeight(), mBackPaint);
        }
        canvas.drawRect(0, 0, mSideRectWidth, getHeight(), mRedPaint);
        canvas.drawRect(getWidth() - mSideRectWidth, 0, getWidth(), getHeight(), mRedPaint);
    }
}
