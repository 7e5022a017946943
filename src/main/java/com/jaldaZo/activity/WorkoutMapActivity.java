/*
 * Shows a finished workout built from intent extras: the route list from "data" goes to an inner
 * RouteView that draws it as a single line, and the summary strings are shown as passed. The
 * distance comes in km and is converted when the user's unit is miles. The back icon, the button
 * and the system Back all go through onBackPressed, which opens the home screen first unless
 * "fromProgress" is true.
 */
package com.jaldaZo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldaZo.R;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows a finished workout: its route ("data") drawn as a line, and its minutes, calories,
 * distance in the user's unit and badge. Opened from Progress ("fromProgress") leaving returns to
 * the list; after a workout it returns to the home screen.
 */
public class WorkoutMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_map);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.titleTextView)).setText("Workout");
        // May be null or short; RouteView then draws nothing.
        List<WarmUpActivity.PathClass> path = intent.getParcelableArrayListExtra("data");
        ((FrameLayout) findViewById(R.id.routeLayout)).addView(new RouteView(this, path));
        ((TextView) findViewById(R.id.totalTimeTextView)).setText(intent.getStringExtra("totalMin") + " Mins Total");
        ((TextView) findViewById(R.id.runTextView)).setText(intent.getStringExtra("runMin") + " Mins Run");
        ((TextView) findViewById(R.id.walkTextView)).setText(intent.getStringExtra("walkMin") + " Mins Walk");
        ((TextView) findViewById(R.id.calorieTextView)).setText(intent.getStringExtra("cal") + " Cal");
        // The distance comes in km, as ProgressAdapter shows it.
        String distance = intent.getStringExtra("distance");
        if (AppSingleton.getInstance().getData().getDistanceUnit().equalsIgnoreCase("Miles")) {
            // For example, "5.00" km divided by 1.60934 gives "3.11 Miles".
            distance = new DecimalFormat("#.##").format(Double.parseDouble(distance) / 1.60934) + " Miles";
        } else {
            distance = distance + " Km";
        }
        ((TextView) findViewById(R.id.distanceTextView)).setText(distance);
        ((TextView) findViewById(R.id.badgeTextView)).setText(intent.getStringExtra("badge"));
        ((ImageView) findViewById(R.id.badgeImageView)).setImageResource(Utils.getBadge(intent.getStringExtra("badge")));

        View.OnClickListener leave = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.backImageView).setOnClickListener(leave);
        findViewById(R.id.button).setOnClickListener(leave);
    }

    @Override
    public void onBackPressed() {
        // A missing "fromProgress" counts as false, so the home screen is opened with CLEAR_TOP
        // before this screen finishes.
        if (!getIntent().getBooleanExtra("fromProgress", false)) {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }

    /** The route as a line, scaled to fit the view; north is up. */
    static class RouteView extends View {
        private final List<WarmUpActivity.PathClass> path;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RouteView(Context context, List<WarmUpActivity.PathClass> path) {
            super(context);
            this.path = path;
            paint.setColor(Color.rgb(46, 158, 79));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A line needs at least two points.
            if (path == null || path.size() < 2) {
                return;
            }
            double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
            for (WarmUpActivity.PathClass point : path) {
                minLat = Math.min(minLat, point.getLatitude());
                maxLat = Math.max(maxLat, point.getLatitude());
                minLng = Math.min(minLng, point.getLongitude());
                maxLng = Math.max(maxLng, point.getLongitude());
            }
            // One span for both axes keeps the route's shape. The 1e-9 floor avoids dividing by
            // zero when all points coincide.
            double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-9);
            // A square of the shorter side, with a 16 px margin on each side.
            float size = Math.min(getWidth(), getHeight()) - 32;
            Path line = new Path();
            for (int i = 0; i < path.size(); i++) {
                float x = 16 + (float) ((path.get(i).getLongitude() - minLng) / span * size);
                // The y value is measured down from maxLat, so north is up. On a 432 px view (size
                // 400) with a span of 0.01, a point 0.005 east of minLng gets x = 16 + 200 = 216.
                float y = 16 + (float) ((maxLat - path.get(i).getLatitude()) / span * size);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            canvas.drawPath(line, paint);
        }
    }
}
