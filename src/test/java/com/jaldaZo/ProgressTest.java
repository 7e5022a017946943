/*
 * Tests the progress screen's weekly totals, shares and maps. Workouts are saved straight through
 * the API, and the screen then sums the week's rows, shares a row's text, opens a saved path on
 * the map screen, and converts distances after the unit setting changes. Its week arrows are also
 * checked to stay within weeks 1 to 8.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.activity.ProgressActivity;
import com.jaldaZo.activity.WarmUpActivity;
import com.jaldaZo.activity.WorkoutMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ProgressTest extends AppTestBase {

    /**
     * Saves one workout for the given week and day with fixed values; among them the distance is
     * 3.2, the calories 250 and the duration 25, and a null mapData means the workout has no path.
     */
    private static void save(String token, String week, String day, String mapData) throws Exception {
        api().workoutDataSaveApi(token, week, day, "5", "15", "5", "6", "9", "3.2", "Resolution badge", "250", "17-12-2026",
                mapData, "25", week, day).execute();
    }

    private static String text(ProgressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void weeksShowTheirWorkoutsSumsAndMaps() throws Exception {
        String token = signedInUser(true).getJwtToken();
        save(token, "1", "1", "[{\"latitude\":1.0,\"longitude\":2.0},{\"latitude\":1.1,\"longitude\":2.1}]");
        save(token, "1", "2", null);
        ProgressActivity activity = launch(ProgressActivity.class, new Intent());
        RecyclerView rows = activity.findViewById(R.id.progressRecyclerView);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The two saved workouts add up: 250 + 250 gives 500, 25 + 25 gives 50 minutes, 3.2 + 3.2
        // gives 6.40 Km, and 2 of the plan's 24 days are done.
        assertEquals(" - 500", text(activity, R.id.calorieTextView));
        assertEquals("50 (Min)", text(activity, R.id.durationTextView));
        assertEquals(" - 6.40 Km", text(activity, R.id.distanceTextView));
        assertEquals(" - 2/24", text(activity, R.id.progressTextView));

        clickRow(activity, rows, 0, R.id.imageView4);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Total Distance Covered: 3.2 Km"));
        clickRow(activity, rows, 0, R.id.mapImageView);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the saved points as a parcelable list under "data"; the second
        // point keeps its longitude 2.1.
        ArrayList<WarmUpActivity.PathClass> path = map.getParcelableArrayListExtra("data");
        assertEquals(2.1, path.get(1).getLongitude(), 0);
        clickRow(activity, rows, 1, R.id.mapImageView);
        // The second workout was saved with no path, so its map button only shows a toast.
        assertEquals("No Data Found!", ShadowToast.getTextOfLatestToast());

        server.account(DEVICE_ID).user.addProperty("distanceUnit", "Miles");
        refreshed();
        // Going forward and back reloads the week with the new unit: 6.40 km × about 0.621 is 3.98
        // miles.
        click(activity, R.id.fwdImageView);
        click(activity, R.id.prvImageView);
        waitUntil(() -> text(activity, R.id.distanceTextView).equals(" - 3.98 Miles"));
    }

    @Test
    public void weekArrowsStayWithinOneToEight() throws Exception {
        signedInUser(true);
        ProgressActivity activity = launch(ProgressActivity.class, new Intent());
        // Previous at week 1 stays at week 1, and eight forward clicks from week 1 stop at week 8
        // instead of reaching 9.
        click(activity, R.id.prvImageView);
        assertEquals("Week 1", text(activity, R.id.weekTextView));
        for (int i = 0; i < 8; i++) {
            click(activity, R.id.fwdImageView);
        }
        assertEquals("Week 8", text(activity, R.id.weekTextView));
        // Week 8 has no saved workouts, so its progress reads 0 of 24.
        waitUntil(() -> text(activity, R.id.progressTextView).equals(" - 0/24"));
    }
}
