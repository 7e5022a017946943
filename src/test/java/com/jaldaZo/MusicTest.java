/*
 * Tests music during a workout and the stand-alone stream test screen. In the first test the
 * workout screen opens the music library for a result. The library search narrows the songs, and
 * the chosen ids come back to the workout. Playback, pause, next and previous then go through the
 * shared AppSingleton player, which the library screen shows later too. Robolectric's MediaPlayer
 * only plays sources it has media info for, so each stream is registered first through playable or
 * a media info provider.
 */
package com.jaldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.activity.MusicLibraryActivity;
import com.jaldaZo.activity.TestActivity;
import com.jaldaZo.activity.WarmUpActivity;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;
import com.jaldaZo.util.AppSingleton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class MusicTest extends AppTestBase {

    /** Tells Robolectric's player how long the stream of this video id lasts, as a device would decode it. */
    private static void playable(String videoId) {
        // Registers 180,000 ms of media info for the stream address built from the id. Without it
        // the shadow player cannot prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://streams.invalid/videoplayback?id=" + videoId + "&itag=140&mime=m4a"),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    /**
     * Waits until the song list has an adapter holding exactly count items, so it also waits for a
     * search to finish filtering.
     */
    private static RecyclerView songs(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.playListRecyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedSongPlaysDuringTheWorkout() throws Exception {
        signedInUser(true);
        // The day is fetched straight from the API with the stored token and passed as the
        // "selectedData" extra, the form the workout screen expects.
        HomeDataModel.DaysDatum day = api().homeApi(prefs().getString(com.jaldaZo.util.AllString.USER_TOKEN, ""), "1", null)
                .execute().body().getData().getDaysData().get(0);
        WarmUpActivity workout = launch(WarmUpActivity.class, new Intent().putExtra("selectedData", day));
        click(workout, R.id.musicTextView);
        Intent open = shadowOf(workout).getNextStartedActivityForResult().intent;
        assertEquals(MusicLibraryActivity.class.getName(), open.getComponent().getClassName());

        MusicLibraryActivity library = launch(MusicLibraryActivity.class, open);
        assertEquals(8, songs(library, 8).getAdapter().getItemCount());
        EditText search = library.findViewById(R.id.searchEditText);
        search.setText("card");
        // The main looper is idled after each edit so that the delayed search for the typed text
        // can run; the list then shrinks from 8 songs to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        search.setText("cardio");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView found = songs(library, 2);
        clickRow(library, found, 0, R.id.titleTextView);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The library hands its choice back as a "playlist" string list in the result intent, in
        // list order.
        assertEquals(Arrays.asList("run003", "run004"), shadowOf(library).getResultIntent().getStringArrayListExtra("playlist"));

        playable("run003");
        playable("run004");
        // Both streams are registered before the result is delivered, because the workout starts
        // preparing the first one as soon as it gets the playlist.
        shadowOf(workout).receiveResult(open, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        waitUntil(() -> AppSingleton.getInstance().getMediaPlayer().isPlaying());
        assertEquals("Hill Climb", text(workout, R.id.songTextView));

        click(workout, R.id.pauseImageView);
        // The first pause click sets the shared pause flag and the second resumes, so next then
        // starts from a playing state.
        assertTrue(AppSingleton.getInstance().isPause());
        click(workout, R.id.pauseImageView);
        click(workout, R.id.nextImageView);
        waitUntil(() -> AppSingleton.getInstance().getMediaPlayer().isPlaying());
        assertEquals("Cool Down Breeze", text(workout, R.id.songTextView));

        MusicLibraryActivity again = launch(MusicLibraryActivity.class, new Intent());
        // A library opened with no extras still shows the controls for the shared player's current
        // song, and previous steps back one track.
        assertEquals(View.VISIBLE, again.findViewById(R.id.musicControlLayout).getVisibility());
        assertEquals("Cool Down Breeze", text(again, R.id.titleSongTextView));
        click(again, R.id.prvImageView);
        assertEquals("Hill Climb", text(again, R.id.titleSongTextView));

        // a cached track whose stream can't be had says so and leaves no spinner behind
        AppSingleton.getInstance().getSongList().get(0).setId("");
        layout(again);
        songs(again, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> !messages().isEmpty());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void testScreenPlaysTheExtractedStreamUntilClosed() throws Exception {
        String address = "https://streams.invalid/videoplayback?id=p_E1sIIn34M&itag=22&mime=mp4";
        // Every data source gets 194,000 ms of media info, because the stream address is only
        // known once the screen has extracted it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(194_000, 0));
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TestActivity activity = screen.get();
        String found = ShadowToast.getTextOfLatestToast();
        assertEquals("found url: " + address, found);
        // The player is a private field, so reflection reads it to check its state and data
        // source.
        java.lang.reflect.Field field = TestActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(activity);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(found.substring("found url: ".length())), shadowOf(player).getDataSource());
        assertEquals(View.GONE, activity.findViewById(R.id.myWebView).getVisibility());
        assertEquals(Collections.emptyList(), messages());
        // After pause, stop and destroy the player must be in the END state, the state a released
        // MediaPlayer enters.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
