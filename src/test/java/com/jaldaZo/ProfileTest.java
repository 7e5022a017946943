/*
 * Tests the profile screen, picture changes and profile editing against the fake server account.
 * Changes are made on the server user object, and refreshed brings them into the app before a new
 * launch reads them. A picture comes in by camera, through the TakeImage screen's capture result,
 * or by gallery, through a content URI. Either way it must reach the account's pictures and the
 * cached profile URL. The edit screen's checks on selected days run before anything is sent.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldaZo.activity.EditProfileActivity;
import com.jaldaZo.activity.ProfileActivity;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.TakeImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

public class ProfileTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCachedProfileWithOneRowPerWeek() throws Exception {
        signedInUser(true);
        JsonObject user = server.account(DEVICE_ID).user;
        user.add("days", days("Mon", "Wed", "Fri"));
        refreshed();
        ProfileActivity activity = launch(ProfileActivity.class, new Intent());
        // Age and height take their unit suffixes from the cached profile; three days in "days"
        // show as "3 Days in week" and a single week row.
        assertEquals("30 years", text(activity, R.id.ageTextView));
        assertEquals("170 Cm", text(activity, R.id.heightTextView));
        assertEquals("3 Days in week", text(activity, R.id.frequencyTextView));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.daysRecyclerView)).getAdapter().getItemCount());

        // In "month" mode only week1Days and week3Days hold days, and the list is expected to have
        // 2 rows.
        user.addProperty("weekType", "month");
        user.add("week1Days", days("Mon"));
        user.add("week3Days", days("Tue", "Thu"));
        refreshed();
        activity = launch(ProfileActivity.class, new Intent());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.daysRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * Builds a JSON array of the given day names in order; no names give an empty array.
     */
    private static JsonArray days(String... names) {
        JsonArray days = new JsonArray();
        for (String name : names) {
            days.add(name);
        }
        return days;
    }

    /**
     * Grants camera and storage permissions before launch, so a click on change profile opens the
     * source sheet without asking for permissions.
     */
    private ProfileActivity openPictureSheet() throws Exception {
        signedInUser(true);
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity activity = launch(ProfileActivity.class, new Intent());
        click(activity, R.id.changeProfileTextView);
        return activity;
    }

    @Test
    public void cameraPictureIsTakenAndUploaded() throws Exception {
        ProfileActivity activity = openPictureSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.TakePhotoTextView).performClick();
        Intent takeImage = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TakeImage.class.getName(), takeImage.getComponent().getClassName());

        // The TakeImage screen starts the capture intent itself, gets an 8×8 bitmap as "data" and
        // must finish, handing its result back to the profile screen.
        TakeImage camera = launch(TakeImage.class, takeImage);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(camera.isFinishing());
        shadowOf(activity).receiveResult(takeImage, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        dialogWith("Profile picture updated successfully");
        assertEquals(1, server.account(DEVICE_ID).pictures.size());
        // The cached profile picture must point under the fake server's uploads path after the
        // upload.
        assertTrue(AppSingleton.getInstance().getData().getProfilePic().startsWith(server.url() + "/uploads/"));
    }

    @Test
    public void galleryPictureIsCopiedAndUploaded() throws Exception {
        ProfileActivity activity = openPictureSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraRollTextView).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        byte[] picture = {1, 2, 3, 4, 5};
        // The content resolver serves the five picked bytes, and the server must receive exactly
        // those bytes, so the picture is copied unchanged.
        shadowOf(context().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        dialogWith("Profile picture updated successfully");
        assertTrue(Arrays.equals(picture, server.account(DEVICE_ID).pictures.values().iterator().next()));
    }

    @Test
    public void refusedOrInterruptedCameraPermissionShowsTheMessage() throws Exception {
        signedInUser(true);
        ProfileActivity activity = launch(ProfileActivity.class, new Intent());
        click(activity, R.id.profileImageView);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // One denied entry among three grants is enough for the permission message.
        activity.onRequestPermissionsResult(123, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(messages().contains(AllString.REQ_PERMISSION(activity)));
        // an interrupted request delivers empty arrays
        activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertEquals(2, Collections.frequency(messages(), AllString.REQ_PERMISSION(activity)));
    }

    @Test
    public void editProfileValidatesAndStoresTheEdit() throws Exception {
        signedInUser(true);
        EditProfileActivity activity = launch(EditProfileActivity.class, new Intent());
        assertEquals("30", text(activity, R.id.ageEditText));
        assertEquals("3 times", text(activity, R.id.frequencyTextView));
        // Saving with no days picked fails the check for exactly 3 days, matching the "3 times"
        // frequency.
        click(activity, R.id.button);
        assertTrue(messages().contains("Select total 3 days!"));

        // Three taps pick the three days, and the weight is changed so the test can see the edit
        // reach both the server and AppSingleton.
        tapDays(activity, 0, 0, 2, 4);
        ((TextView) activity.findViewById(R.id.weightEditText)).setText("68");
        click(activity, R.id.button);
        dialogWith("Profile updated successfully");
        JsonArray days = server.account(DEVICE_ID).user.get("days").getAsJsonArray();
        assertEquals(3, days.size());
        assertEquals("68", server.account(DEVICE_ID).user.get("weight").getAsString());
        assertEquals("68", AppSingleton.getInstance().getData().getWeight());
    }

    @Test
    public void monthModeNeedsADayInEachWeek() throws Exception {
        signedInUser(true);
        EditProfileActivity activity = launch(EditProfileActivity.class, new Intent());
        click(activity, R.id.weekTextView);
        ((android.widget.Spinner) activity.findViewById(R.id.weekSpinner)).setSelection(1);
        layout(activity);
        click(activity, R.id.frequencyTextView);
        ((android.widget.Spinner) activity.findViewById(R.id.frequencySpinner)).setSelection(0);
        layout(activity);
        assertEquals("6 times", text(activity, R.id.frequencyTextView));
        // Days are tapped in only the first two week rows, so the rule of at least one day in each
        // week fails and the server's weekType stays "week".
        tapDays(activity, 0, 0, 1, 2);
        tapDays(activity, 1, 0, 1, 2);
        click(activity, R.id.button);
        assertTrue(messages().contains("Please select atleast one day from each week!"));
        assertEquals("week", server.account(DEVICE_ID).user.get("weekType").getAsString());
    }
}
