/*
 * Checks that a stored token the server rejects ends the session. The home screen shows an
 * "Invalid Token" dialog, and confirming it opens the sign-in screen and wipes every preference
 * except the push device token.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldaZo.activity.HomeActivity;
import com.jaldaZo.activity.LetsGoActivity2;
import com.jaldaZo.util.AllString;

import org.junit.Test;

import java.util.Collections;

public class InvalidTokenTest extends AppTestBase {

    @Test
    public void unknownTokenLogsOutKeepingOnlyTheDeviceToken() {
        // A token the server does not know, together with a user id and the device token, is
        // written before launch.
        prefs().edit().putString(AllString.USER_TOKEN, "not-a-token").putString(AllString.USER_ID, "x")
                .putString(AllString.DEVICE_TOKEN, "push-1").apply();
        HomeActivity activity = launch(HomeActivity.class, new Intent());
        dialogWith("Invalid Token").findViewById(R.id.okTextView).performClick();
        assertEquals(LetsGoActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The whole preferences map must equal exactly one entry, so any other key left behind
        // fails the test.
        assertEquals(Collections.singletonMap(AllString.DEVICE_TOKEN, "push-1"), prefs().getAll());
    }
}
