/*
 * Runs one plan day as a chain of timed phases that onCreate builds once: addPhase fills two
 * parallel lists, one of names and one of lengths in milliseconds, in the order warm-up, the
 * intervals repeated, then rest. The start button calls startPhase(0). From then on a single
 * Runnable on the main-thread Handler fires each second: it counts the phase down, credits the
 * second to that phase name's total, appends any new GPS point, and moves to the next phase or to
 * finishWorkout. finishWorkout turns those totals and the route into the save request and, on
 * success, opens the map screen.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.chibde.visualizer.LineBarVisualizer;
import com.google.gson.Gson;
import com.jaldaZo.R;
import com.jaldaZo.adapter.WorkOutAdapter;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;
import com.jaldaZo.apiConnection.DataModel.UserSignupDataModel;
import com.jaldaZo.apiConnection.DataModel.WorkoutDataSaveDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.services.LocationClass;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the day chosen on the home screen ("selectedData"): warm-up, the intervals as many times as
 * the day says, then rest, each a timed phase with its name and countdown on screen. The route is
 * recorded from LocationClass while the clock runs. At the end the workout is saved and its map
 * opens. Music picked in the library plays meanwhile.
 */
public class WarmUpActivity extends AppCompatActivity implements AppSingleton.songCompletionListener {

    /**
     * Request code for the music library; onActivityResult acts only on a result carrying this
     * code.
     */
    private static final int MUSIC_REQUEST = 101;
    /**
     * The phase names double as keys into spentMillis, so every run interval adds to one "Run"
     * total and every walk interval to one "Walk" total, which finishWorkout reads back through
     * these same constants.
     */
    private static final String WARM_UP = "Warm up", RUN = "Run", WALK = "Walk", REST = "Rest";

    private HomeDataModel.DaysDatum day;
    /**
     * Index i here and in phaseMillis describes one phase, and phase is the index into both.
     */
    private final List<String> phaseNames = new ArrayList<>();
    private final List<Long> phaseMillis = new ArrayList<>();
    /**
     * Milliseconds actually counted per phase name, so a workout finished early saves only what
     * was run.
     */
    private final Map<String, Long> spentMillis = new HashMap<>();
    /**
     * Stays -1 until the first start; the start button uses this to tell "start" from
     * "pause/resume".
     */
    private int phase = -1;
    private long remaining;
    /**
     * True while a tick is pending on the handler; it selects what the next start-button tap does.
     */
    private boolean running;
    /**
     * Bound to the main looper, so tick runs on the UI thread and may update the views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClass locationClass;
    /**
     * Declared as ArrayList because putParcelableArrayListExtra needs one when it is handed to the
     * map screen.
     */
    private final ArrayList<PathClass> path = new ArrayList<>();
    private double distanceKm;
    private TextView phaseTextView, timerTextView, distanceTextView, songTextView;
    private Button startButton;
    private ImageView pauseImageView;
    private LineBarVisualizer barVisualizer;

    /** One second of the current phase: counts it down, records the position, moves on at its end. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= 1000;
            // Each tick credits one second, so a 1.5-minute warm-up (90000 ms) takes 90 ticks. A
            // zero-minute phase still takes one tick and is credited one second, because remaining
            // goes to -1000 before it is checked.
            spentMillis.put(phaseNames.get(phase), millisSpent(phaseNames.get(phase)) + 1000);
            recordLocation();
            // Still time left: show it and re-post. Otherwise hand over to the next phase, or
            // finish after the last one.
            if (remaining > 0) {
                showPhase();
                handler.postDelayed(this, 1000);
            } else if (phase + 1 < phaseNames.size()) {
                startPhase(phase + 1);
            } else {
                finishWorkout();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warm_up);
        // The starting intent must carry "selectedData", because the next lines dereference it at
        // once.
        day = (HomeDataModel.DaysDatum) getIntent().getSerializableExtra("selectedData");
        locationClass = new LocationClass(this);
        phaseTextView = findViewById(R.id.phaseTextView);
        timerTextView = findViewById(R.id.timerTextView);
        distanceTextView = findViewById(R.id.distanceTextView);
        songTextView = findViewById(R.id.songTextView);
        startButton = findViewById(R.id.startButton);
        pauseImageView = findViewById(R.id.pauseImageView);
        barVisualizer = findViewById(R.id.barVisualizer);

        // A count of zero or less still gives one round; "3" gives three rounds of the interval
        // list.
        int times = Integer.parseInt(day.getTimes()) > 0 ? Integer.parseInt(day.getTimes()) : 1;
        ((TextView) findViewById(R.id.titleTextView)).setText("Week " + day.getWeekNumber() + " - Day " + day.getDayNumber());
        ((TextView) findViewById(R.id.firstTextView)).setText(day.getWarmupMins() + " Mins\n" + WARM_UP);
        ((TextView) findViewById(R.id.timesTextView)).setText("x " + times);
        RecyclerView intervals = findViewById(R.id.secTextView);
        intervals.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the interval list once; the repeat count is shown on its own in
        // timesTextView.
        intervals.setAdapter(new WorkOutAdapter(this, day.getWorkOutArray()));
        ((TextView) findViewById(R.id.thirdTextView)).setText(day.getWarmupMins() + " Mins\n" + REST);

        // Example: warm-up "5", intervals [run "1", walk "2"] and times 2 give the phases Warm up,
        // Run, Walk, Run, Walk, Rest.
        addPhase(WARM_UP, day.getWarmupMins());
        for (int i = 0; i < times; i++) {
            for (HomeDataModel.WorkOutArray interval : day.getWorkOutArray()) {
                // An interval with runMins set is a run; any other interval is taken as a walk of
                // walkMins.
                if (interval.getRunMins() != null) {
                    addPhase(RUN, interval.getRunMins());
                } else {
                    addPhase(WALK, interval.getWalkMins());
                }
            }
        }
        addPhase(REST, day.getWarmupMins());

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phase < 0) {
                    startPhase(0);
                } else if (running) {
                    // Pausing drops the pending tick, so the part of the current second already
                    // gone is lost, and Resume waits a full second before the next tick.
                    handler.removeCallbacks(tick);
                    running = false;
                    startButton.setText("Resume");
                } else {
                    handler.postDelayed(tick, 1000);
                    running = true;
                    startButton.setText("Pause");
                }
            }
        });
        findViewById(R.id.finishButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Can be pressed at any point; only the seconds counted so far go into the saved
                // minutes and calories.
                finishWorkout();
            }
        });
        findViewById(R.id.musicTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WarmUpActivity.this, MusicLibraryActivity.class), MUSIC_REQUEST);
            }
        });
        pauseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shared player; the icon shows what the next tap will do.
                if (AppSingleton.getInstance().isPause()) {
                    pauseImageView.setImageResource(R.drawable.pause_btn);
                    AppSingleton.getInstance().resumeMusic();
                } else {
                    pauseImageView.setImageResource(R.drawable.play_btn);
                    AppSingleton.getInstance().pauseMusic();
                }
            }
        });
        findViewById(R.id.nextImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After switching tracks, songComplete below puts the new title on screen.
                AppSingleton.getInstance().nextMusic(WarmUpActivity.this, barVisualizer);
                songComplete();
            }
        });
        findViewById(R.id.prvImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSingleton.getInstance().prvMusic(WarmUpActivity.this, barVisualizer);
                songComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume so player callbacks reach this screen; the songComplete
        // call picks up a track that changed while the screen was away.
        AppSingleton.getInstance().setSongCompletionListener(this);
        songComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so that no phase step runs after the activity is gone.
        handler.removeCallbacks(tick);
    }

    private void addPhase(String name, String minutes) {
        phaseNames.add(name);
        // Minutes may be fractional: "1.5" becomes 90000 ms, and the cast drops any fraction of a
        // millisecond.
        phaseMillis.add((long) (Double.parseDouble(minutes) * 60000));
    }

    private void startPhase(int index) {
        phase = index;
        // The full phase length shows at once, and the first tick comes one second later.
        remaining = phaseMillis.get(index);
        running = true;
        startButton.setText("Pause");
        showPhase();
        handler.postDelayed(tick, 1000);
    }

    private void showPhase() {
        phaseTextView.setText(phaseNames.get(phase));
        // Shown as mm:ss, with minutes not wrapped at the hour: 90000 ms gives "01:30", and 65
        // minutes gives "65:00".
        timerTextView.setText(String.format(Locale.US, "%02d:%02d", remaining / 60000, remaining / 1000 % 60));
    }

    private long millisSpent(String name) {
        // A name that has not been credited yet counts as zero.
        Long spent = spentMillis.get(name);
        return spent == null ? 0 : spent;
    }

    /** Adds the current position to the route when it moved, and the step to the distance. */
    private void recordLocation() {
        double latitude = locationClass.getLatitude(), longitude = locationClass.getLongitude();
        PathClass last = path.isEmpty() ? null : path.get(path.size() - 1);
        // A reading of (0, 0), or one equal to the last point, adds neither a point nor distance.
        if ((latitude == 0 && longitude == 0) || (last != null && last.getLatitude() == latitude && last.getLongitude() == longitude)) {
            return;
        }
        if (last != null) {
            float[] meters = new float[1];
            // distanceBetween writes the distance in metres into meters[0]; a 250 m step adds 0.25
            // km.
            Location.distanceBetween(last.getLatitude(), last.getLongitude(), latitude, longitude, meters);
            distanceKm += meters[0] / 1000;
        }
        path.add(new PathClass(latitude, longitude));
        distanceTextView.setText(String.format(Locale.US, "%.2f Km", distanceKm));
    }

    /** Stops the clock and sends the workout; calories are MET x kg x hours (run 8, the rest 3.5). */
    private void finishWorkout() {
        handler.removeCallbacks(tick);
        running = false;
        // US symbols keep the decimal point a dot, and "#.##" drops trailing zeros, so 12.50 gives
        // "12.5" and 10.0 gives "10".
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        double warmUp = millisSpent(WARM_UP) / 60000.0, run = millisSpent(RUN) / 60000.0,
                walk = millisSpent(WALK) / 60000.0, rest = millisSpent(REST) / 60000.0;
        UserSignupDataModel.Data user = AppSingleton.getInstance().getData();
        // Weight in "Lbs" is turned into kg: 154 / 2.20462 ≈ 69.85.
        double weightKg = Double.parseDouble(user.getWeight()) / (user.getWeightMeasuremet().equalsIgnoreCase("Lbs") ? 2.20462 : 1);
        // MET × kg × minutes / 60. For example, 10 run minutes and 20 other minutes at 70 kg give
        // (80 + 70) × 70 / 60 = 175.
        final String calories = format.format((8 * run + 3.5 * (walk + warmUp + rest)) * weightKg / 60);
        final String total = format.format(warmUp + run + walk + rest), runMin = format.format(run), walkMin = format.format(walk);
        final String distance = String.format(Locale.US, "%.2f", distanceKm);
        // With no cached home data the badge sent is "Resolution badge".
        final String badge = AppSingleton.getInstance().getHomeData() != null
                ? AppSingleton.getInstance().getHomeData().getBadge() : "Resolution badge";
        Dialog progressDialog = new Utils().getProgressDialog(this);
        // Sends the stored token, or "" if none is stored. Run plus walk goes as one workout
        // figure next to warm-up and rest, with today's date as dd-MM-yyyy and the route as Gson
        // JSON. The week and day numbers are passed twice.
        RetroClient.getApiService(AllString.BASE_URL).workoutDataSaveApi(
                getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).getString(AllString.USER_TOKEN, ""),
                day.getWeekNumber(), day.getDayNumber(), format.format(warmUp), format.format(run + walk), format.format(rest),
                runMin, walkMin, distance, badge, calories, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()),
                new Gson().toJson(path), total, day.getWeekNumber(), day.getDayNumber()
        ).enqueue(new Callback<WorkoutDataSaveDataModel>() {
            @Override
            public void onResponse(Call<WorkoutDataSaveDataModel> call, Response<WorkoutDataSaveDataModel> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body().getStatus() == AllString.STATUS) {
                            // Home asks for its data again, so it shows this day done and the new points.
                            AppSingleton.getInstance().setHomeData(null);
                            // fromProgress false makes the map screen return to the home screen
                            // when left.
                            startActivity(new Intent(WarmUpActivity.this, WorkoutMapActivity.class)
                                    .putParcelableArrayListExtra("data", path).putExtra("fromProgress", false)
                                    .putExtra("totalMin", total).putExtra("runMin", runMin).putExtra("walkMin", walkMin)
                                    .putExtra("badge", badge).putExtra("cal", calories).putExtra("distance", distance));
                            // Closes this screen so Back from the map does not return to a
                            // finished timer.
                            finish();
                        } else {
                            // The server answered 200 with another status, and its message is
                            // shown.
                            new Utils().getMessageDialog(WarmUpActivity.this, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        // Any exception while reading the body, such as a null body, ends here
                        // with a generic message.
                        e.printStackTrace();
                        new Utils().getMessageDialog(WarmUpActivity.this, AllString.SOMETHING_WENT_WRONG(WarmUpActivity.this));
                    }
                } else {
                    new Utils().getMessageDialog(WarmUpActivity.this, AllString.SERVER_ERROR(WarmUpActivity.this));
                }
                // Reached on every 200/non-200 branch, after any message dialog is opened.
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<WorkoutDataSaveDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(WarmUpActivity.this, AllString.CONNECTION_ERROR(WarmUpActivity.this));
            }
        });
    }

    /** A song picked in the library: its stream is extracted and played through AppSingleton. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MUSIC_REQUEST && resultCode == RESULT_OK && data != null) {
            // "songIndex" picks the video id out of the "playlist" extra, with 0 used when it is
            // absent.
            final int index = data.getIntExtra("songIndex", 0);
            final Dialog progressDialog = new Utils().getProgressDialog(this);
            // Extraction runs asynchronously on the watch URL built from that id, and the result
            // arrives in onExtractionComplete.
            new YouTubeExtractor(this) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                    // A null URL means no usable stream was found.
                    String downloadUrl = new Utils().getUrl(sparseArray);
                    if (downloadUrl != null) {
                        AppSingleton.getInstance().stopMusic();
                        // Backslashes are stripped from the URL, and the player is stopped before
                        // the new track starts. The progress dialog is handed to playMusic.
                        AppSingleton.getInstance().playMusic(downloadUrl.replace("\\", ""), index, barVisualizer,
                                WarmUpActivity.this, false, progressDialog);
                        songComplete();
                    } else {
                        // On failure the dialog is closed here, since playMusic never gets it.
                        new Utils().dismissDialog(progressDialog);
                        new Utils().getMessageDialog(WarmUpActivity.this, AllString.SOMETHING_WENT_WRONG(WarmUpActivity.this));
                    }
                }
            }.extract("https://www.youtube.com/watch?v=" + data.getStringArrayListExtra("playlist").get(index), true, true);
        }
    }

    /** Shows the current song's title, whenever one is chosen or the player moves on. */
    @Override
    public void songComplete() {
        // The title is set only when the player has a list and a current index.
        if (AppSingleton.getInstance().getSongList() != null && AppSingleton.getInstance().getCurrentSongIndex() >= 0) {
            songTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getTitle());
        }
    }

    /**
     * One recorded point of the route. Parcelable for the map screen's extra, and read back by
     * Gson from the saved workout's mapData.
     */
    public static class PathClass implements Parcelable {
        /**
         * Gson writes these field names as the keys of the saved route JSON, so renaming them
         * changes what is sent and read back.
         */
        private double latitude;
        private double longitude;

        public PathClass(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /**
         * Reads latitude then longitude, the same order that writeToParcel writes them.
         */
        protected PathClass(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this CREATOR to rebuild the list from getParcelableArrayListExtra on
         * the map screen.
         */
        public static final Creator<PathClass> CREATOR = new Creator<PathClass>() {
            @Override
            public PathClass createFromParcel(Parcel in) {
                return new PathClass(in);
            }

            @Override
            public PathClass[] newArray(int size) {
                return new PathClass[size];
            }
        };
    }
}
