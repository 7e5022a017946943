/*
 * Tests that each settings change is sent to the server and confirmed before the next one.
 * answered waits until the success message has been shown a given number of times, so each
 * assertion reads the server user only after its own change was answered.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaldaZo.activity.PaymentPlanActivity;
import com.jaldaZo.activity.SettingActivity;
import com.jaldaZo.util.AllString;

import org.junit.Test;

import java.util.Collections;

public class SettingsTest extends AppTestBase {

    private static final String SAVED = "Settings updated successfully";

    /**
     * Counts every shown copy of the success message, so the count passed in must equal all
     * changes made so far, not only the latest.
     */
    private static void answered(int times) {
        waitUntil(() -> Collections.frequency(messages(), SAVED) == times);
    }

    @Test
    public void eachChangeIsSentAndKept() throws Exception {
        signedInUser(true);
        SettingActivity activity = launch(SettingActivity.class, new Intent());
        JsonObject user = server.account(DEVICE_ID).user;

        click(activity, R.id.soundToggle);
        answered(1);
        assertFalse(user.get("sound").getAsBoolean());

        // Choosing the second unit system also switches distance, weight and height units to
        // Miles, Lbs and Feet in the same request.
        click(activity, R.id.radioButton2);
        answered(2);
        assertEquals("Imperial", user.get("unitSystem").getAsString());
        assertEquals("Miles", user.get("distanceUnit").getAsString());
        assertEquals("Lbs", user.get("weightMeasuremet").getAsString());
        assertEquals("Feet", user.get("heightMeasurement").getAsString());

        // The distance unit can then be set back to Km on its own, and the unit system is not
        // checked afterwards.
        click(activity, R.id.kmRadio);
        answered(3);
        assertEquals("Km", user.get("distanceUnit").getAsString());

        click(activity, R.id.femaleRadio);
        answered(4);
        assertEquals("Female", user.get("coachVoice").getAsString());
        // The coach voice goes both to the server and to local preferences under COACH_VOICE.
        assertEquals("Female", prefs().getString(AllString.COACH_VOICE, null));

        click(activity, R.id.button);
        // The button opens the payment screen instead of sending a setting.
        assertEquals(PaymentPlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
