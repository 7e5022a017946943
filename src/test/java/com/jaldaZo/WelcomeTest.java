/*
 * Drives WelcomeActivity's profile form through its views: typing the three number fields,
 * choosing spinner items after opening each by its label, and pressing the submit button. Each
 * test then checks the activity that starts next and the user record that the stub server holds
 * under DEVICE_ID. The first test signs up through the API and stores the id in prefs before
 * launching, so the form updates an account that already exists. The reset test instead relies on
 * signedInUser and the reset extra.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.jaldaZo.activity.HomeActivity;
import com.jaldaZo.activity.WelcomeActivity;
import com.jaldaZo.util.AllString;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WelcomeTest extends AppTestBase {

    /**
     * Every test launches through this, and the intent carries extras such as reset.
     */
    private WelcomeActivity welcome(Intent intent) {
        return launch(WelcomeActivity.class, intent);
    }

    /** Opens a picker by its label and picks the item at the position. */
    private static void pick(WelcomeActivity activity, int labelId, int spinnerId, int position) {
        click(activity, labelId);
        Spinner spinner = activity.findViewById(spinnerId);
        spinner.setSelection(position);
        // Runs the base class's layout helper on the activity after each selection, before the
        // next step reads views.
        layout(activity);
    }

    /**
     * Only the age varies between tests. Height and weight are always 165 and 60.
     */
    private static void fill(WelcomeActivity activity, String age) {
        ((EditText) activity.findViewById(R.id.ageEditText)).setText(age);
        ((EditText) activity.findViewById(R.id.heightEditText)).setText("165");
        ((EditText) activity.findViewById(R.id.weightEditText)).setText("60");
    }

    @Test
    public void newProfileIsSignedUpAndGoesHome() throws Exception {
        // execute() makes the sign-up call synchronously, so the id is in hand before the activity
        // starts. The id sits two data levels deep in the response body.
        String id = api().signUpApi(DEVICE_ID, null, "Android", "").execute().body().getData().getData().getId();
        // The id is stored before launch so that the activity, when it is created, finds a user id
        // in prefs.
        prefs().edit().putString(AllString.USER_ID, id).apply();
        WelcomeActivity activity = welcome(new Intent());
        fill(activity, "31");
        // Spinner positions map to stored values as asserted below: gender 1 gives Female, week 1
        // gives Month, and frequency 0 gives 6.
        pick(activity, R.id.constraintLayout2, R.id.genderSpinner, 1);
        pick(activity, R.id.weekTextView, R.id.weekSpinner, 1);
        pick(activity, R.id.frequencyTextView, R.id.frequencySpinner, 0);
        // The assertion below expects the first saved week-2 day to be the English short weekday
        // two days after today.
        tapDays(activity, 1, 2);
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        // Submitting must start HomeActivity and leave the profile on the server.
        click(activity, R.id.button);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        JsonObject user = server.account(DEVICE_ID).user;
        assertEquals("31", user.get("age").getAsString());
        assertEquals("Female", user.get("gender").getAsString());
        assertEquals("Month", user.get("weekType").getAsString());
        assertEquals("6", user.get("workoutFrequency").getAsString());
        // The expected value is computed from the current clock. For example, if today is Friday,
        // EEE in English formats Sunday as Sun.
        String dayAfterNext = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)));
        assertEquals(dayAfterNext, user.get("week2Days").getAsJsonArray().get(0).getAsString());
        // No height unit is chosen in this test, yet Cm is expected, so the form sends Cm when
        // none is picked.
        assertEquals("Cm", user.get("heightMeasurement").getAsString());
        assertTrue(user.get("profileUpdate").getAsBoolean());
        // The token that the app keeps in prefs must equal the jwtToken stored with the server's
        // user.
        assertEquals(user.get("jwtToken").getAsString(), prefs().getString(AllString.USER_TOKEN, null));
    }

    /**
     * Each press of the button with a field still missing must name that field. The order is age,
     * gender, frequency, then the privacy checkbox.
     */
    @Test
    public void validateNamesTheFirstMissingField() {
        WelcomeActivity activity = welcome(new Intent());
        click(activity, R.id.button);
        // The first message is checked by position. Later ones use contains, so they hold whatever
        // position the newest message has in the list.
        assertEquals("Enter age first!", messages().get(0));
        fill(activity, "31");
        click(activity, R.id.button);
        assertTrue(messages().contains("Select Gender first!"));
        pick(activity, R.id.constraintLayout2, R.id.genderSpinner, 0);
        click(activity, R.id.button);
        assertTrue(messages().contains("Select Frequency first!"));
        pick(activity, R.id.frequencyTextView, R.id.frequencySpinner, 0);
        click(activity, R.id.button);
        assertTrue(messages().contains("Please accept privacy policy first!"));
        // After four rejected submits, no activity may have been started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * With the reset extra, a signed-in user resubmits the form without picking week type or days,
     * and the server's record must change.
     */
    @Test
    public void resetSendsTheUpdatedDetails() throws Exception {
        signedInUser(true);
        WelcomeActivity activity = welcome(new Intent().putExtra("reset", true));
        fill(activity, "40");
        pick(activity, R.id.constraintLayout2, R.id.genderSpinner, 0);
        // Frequency position 2 is stored as 4.
        pick(activity, R.id.frequencyTextView, R.id.frequencySpinner, 2);
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        click(activity, R.id.button);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("40", server.account(DEVICE_ID).user.get("age").getAsString());
        assertEquals("4", server.account(DEVICE_ID).user.get("workoutFrequency").getAsString());
        // No weight unit is chosen here, so Kg is the unit sent.
        assertEquals("Kg", server.account(DEVICE_ID).user.get("weightMeasuremet").getAsString());
    }
}
