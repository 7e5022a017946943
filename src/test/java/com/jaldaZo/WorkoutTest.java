/*
 * Drives a workout from HomeActivity's Start into WarmUpActivity and on to WorkoutMapActivity.
 * Time is advanced through the main looper's clock, and GPS fixes are fed through Robolectric's
 * location manager shadow. The tests check the phase and timer texts, the record the stub server
 * saves, and the map screen's texts and navigation. Home data in AppSingleton is shared state:
 * saving clears it, and a fresh HomeActivity loads it again.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.activity.HomeActivity;
import com.jaldaZo.activity.WarmUpActivity;
import com.jaldaZo.activity.WorkoutMapActivity;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

public class WorkoutTest extends AppTestBase {

    /**
     * idleFor advances Robolectric's main-looper clock by the duration and runs every task due
     * within it, so delayed timer ticks fire as if that much time had passed.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Both the wall time and the elapsed-realtime timestamp are set to now, so each fix is
     * current. simulateLocation hands it to the listeners registered with the shadow manager.
     */
    private static void at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Home's Start with its first day selected, as the user opens the workout. */
    private static WarmUpActivity startFromHome() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        // Start is only clicked once the day list has an adapter, that is, once Home has loaded
        // its data.
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.dayRecyclerView)).getAdapter() != null);
        click(home, R.id.startButton);
        // WarmUpActivity is launched with the very intent that Home started, so the week, day and
        // repetition extras come from Home.
        return launch(WarmUpActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void workoutRunsItsPhasesRecordsTheRouteAndIsSaved() throws Exception {
        signedInUser(true);
        grantLocation();
        WarmUpActivity activity = startFromHome();
        assertEquals("Week 1 - Day 1", text(activity, R.id.titleTextView));
        assertEquals("x 6", text(activity, R.id.timesTextView));

        click(activity, R.id.startButton);
        pass(Duration.ofSeconds(1));
        assertEquals("Warm up", text(activity, R.id.phaseTextView));
        // The warm-up starts at 05:00, so one second after Start the timer shows 04:59.
        assertEquals("04:59", text(activity, R.id.timerTextView));
        click(activity, R.id.startButton);
        // The second click pauses: thirty seconds later the timer still reads 04:59. The third
        // click resumes.
        pass(Duration.ofSeconds(30));
        assertEquals("04:59", text(activity, R.id.timerTextView));
        click(activity, R.id.startButton);

        // These two fixes are the whole route. 0.001 degrees of latitude is about 0.111 km, which
        // is saved below as 0.11.
        at(52.0, 4.0);
        pass(Duration.ofSeconds(2));
        at(52.001, 4.0);
        // About five minutes after resuming, the 04:59 of warm-up left has run out and the phase
        // is Run. One more minute gives Walk.
        pass(Duration.ofMinutes(5));
        assertEquals("Run", text(activity, R.id.phaseTextView));
        pass(Duration.ofMinutes(1));
        assertEquals("Walk", text(activity, R.id.phaseTextView));
        // Twenty more minutes end the workout, so the total is 25 minutes. The save then starts
        // the map screen, which nextStarted returns.
        pass(Duration.ofMinutes(20));
        Intent map = nextStarted(activity);

        // The first workout the server stored for this device.
        Map<String, String> saved = server.account(DEVICE_ID).workouts.get(0);
        assertEquals("1", saved.get("weekNumber"));
        assertEquals("1", saved.get("tempDayNumber"));
        assertEquals("25", saved.get("totalMints"));
        assertEquals("6", saved.get("runMints"));
        assertEquals("9", saved.get("walkMints"));
        assertEquals("0.11", saved.get("distance"));
        assertEquals("133.58", saved.get("calories"));
        // The route is saved as JSON holding the two fixes in the order they arrived.
        assertEquals("[{\"latitude\":52.0,\"longitude\":4.0},{\"latitude\":52.001,\"longitude\":4.0}]", saved.get("mapData"));
        // Saving clears the cached home data, so the HomeActivity launched below must load it
        // again from the server.
        assertNull(AppSingleton.getInstance().getHomeData());
        assertEquals(WorkoutMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("133.58", map.getStringExtra("cal"));
        assertEquals(2, map.getParcelableArrayListExtra("data").size());

        HomeActivity home = launch(HomeActivity.class, new Intent());
        // A progress of 1 and a first day marked done show that the reloaded data includes the
        // saved workout.
        waitUntil(() -> ((ProgressBar) home.findViewById(R.id.activeProgress)).getProgress() == 1);
        assertTrue(AppSingleton.getInstance().getHomeData().getDaysData().get(0).getDone());
    }

    @Test
    public void failedSaveShowsTheConnectionError() throws Exception {
        signedInUser(true);
        WarmUpActivity activity = startFromHome();
        server.stop();
        click(activity, R.id.finishButton);
        dialogWith(AllString.CONNECTION_ERROR(activity));
    }

    /**
     * Builds the extras that the map screen reads. fromProgress selects where leaving it goes, and
     * the values are fixed so the texts below are predictable.
     */
    private static Intent mapIntent(boolean fromProgress) {
        ArrayList<WarmUpActivity.PathClass> path = new ArrayList<>();
        path.add(new WarmUpActivity.PathClass(52.0, 4.0));
        path.add(new WarmUpActivity.PathClass(52.01, 4.02));
        return new Intent().putParcelableArrayListExtra("data", path).putExtra("fromProgress", fromProgress)
                .putExtra("totalMin", "25").putExtra("runMin", "6").putExtra("walkMin", "9")
                .putExtra("badge", "Athlete badge").putExtra("cal", "133.58").putExtra("distance", "3.2");
    }

    @Test
    public void mapShowsTheRouteAndReturnsWhereItCameFrom() throws Exception {
        signedInUser(true);
        // The unit is changed in the server's stored user before refreshed() is called, so the map
        // shows miles.
        server.account(DEVICE_ID).user.addProperty("distanceUnit", "Miles");
        refreshed();
        WorkoutMapActivity activity = launch(WorkoutMapActivity.class, mapIntent(false));
        // The two-point route is drawn as one child of the route layout.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.routeLayout)).getChildCount());
        assertEquals("25 Mins Total", text(activity, R.id.totalTimeTextView));
        assertEquals("6 Mins Run", text(activity, R.id.runTextView));
        // 3.2 km divided by about 1.609 km per mile is 1.988, which is shown as 1.99 Miles.
        assertEquals("1.99 Miles", text(activity, R.id.distanceTextView));
        assertEquals("Athlete badge", text(activity, R.id.badgeTextView));
        click(activity, R.id.button);
        // When the map is not opened from progress, its button returns to HomeActivity and
        // finishes the map.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = launch(WorkoutMapActivity.class, mapIntent(true));
        View back = activity.findViewById(R.id.backImageView);
        // When opened from progress, back finishes the map without starting any activity.
        back.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
