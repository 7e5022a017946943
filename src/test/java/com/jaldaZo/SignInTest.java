/*
 * Tests the sign-in screen with the fake server. With location granted, a new device account goes
 * to the welcome screen with only its user id stored, and an account already complete goes home
 * with its token stored again. Refusing location shows the permission message and creates no
 * account.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.jaldaZo.activity.HomeActivity;
import com.jaldaZo.activity.LetsGoActivity2;
import com.jaldaZo.activity.WelcomeActivity;
import com.jaldaZo.util.AllString;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    @Test
    public void newAccountGoesToWelcome() {
        grantLocation();
        LetsGoActivity2 activity = launch(LetsGoActivity2.class, new Intent());
        click(activity, R.id.button);
        Intent next = nextStarted(activity);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored user id must be the server's id, and no token is kept yet.
        assertEquals(server.account(DEVICE_ID).user.get("id").getAsString(), prefs().getString(AllString.USER_ID, null));
        assertEquals("", prefs().getString(AllString.USER_TOKEN, ""));
    }

    @Test
    public void completeAccountGoesHomeWithItsToken() throws Exception {
        // The account is set up and its token kept, then local preferences are cleared so sign-in
        // must fetch the same token again.
        String token = signedInUser(false).getJwtToken();
        prefs().edit().clear().apply();
        grantLocation();
        LetsGoActivity2 activity = launch(LetsGoActivity2.class, new Intent());
        click(activity, R.id.button);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(token, prefs().getString(AllString.USER_TOKEN, null));
    }

    @Test
    public void refusedLocationShowsThePermissionMessage() {
        LetsGoActivity2 activity = launch(LetsGoActivity2.class, new Intent());
        click(activity, R.id.button);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Both permission results are denied, so no request reaches the server and no account
        // exists for the device.
        activity.onRequestPermissionsResult(121, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(messages().contains(AllString.REQ_PERMISSION(activity)));
        assertEquals(null, server.account(DEVICE_ID));
    }
}
