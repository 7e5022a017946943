/*
 * A music list screen that runs in one of two modes, depending on whether the app singleton
 * already holds a song list. With a cached list, tapping a row resolves the video's stream URL
 * through YouTubeExtractor and plays it on the singleton's shared MediaPlayer. A control bar
 * offers pause, next and previous and reads the current track back from the singleton. Without a
 * cached list, the screen fetches a list from the YouTube API; tapping a row there, or in any
 * search result, returns the list's video ids and the tapped position to the caller as an activity
 * result and finishes. Typing in the search box restarts a one-second timer whose end sends the
 * trimmed text as a search, and onResume and onDestroy register and clear this activity as the
 * singleton's song-completion listener.
 */
package com.jaldaZo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.bumptech.glide.Glide;
import com.chibde.visualizer.LineBarVisualizer;
import com.jaldaZo.R;
import com.jaldaZo.adapter.PlayListAdapter;
import com.jaldaZo.apiConnection.DataModel.YoutubeMusicDataModel;
import com.jaldaZo.apiConnection.DataModel.YoutubeSearchResultDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicLibraryActivity extends YouTubeBaseActivity implements AppSingleton.songCompletionListener, YouTubePlayer.OnInitializedListener {

    private RecyclerView playListRecyclerView;
    private YouTubePlayerView youTubeView;
    private ImageView profileImageView, nextImageView, prvImageView;
    private TextView titleSongTextView, artistTextView;
    /**
     * Assigned only when a cached-mode track starts, taken from the singleton; playback itself
     * goes through the singleton's methods.
     */
    private MediaPlayer mediaPlayer;
    private ImageView pauseImageView;
    private EditText searchEditText;
    /**
     * Debounce timer for the search box; it is replaced on every keystroke, so only the last one
     * fires a search, one second after typing stops.
     */
    CountDownTimer countDownTimer;
    private ConstraintLayout musicControlLayout;
    private final int YOUTUBE_RESULT =101;

    YouTubePlayer youTubePlayer;

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; the views
     * stored here are used by youtubeApi and the search callbacks.
     */
    private void init(){

        youTubeView = findViewById(R.id.youTubePlayerView);
        playListRecyclerView = findViewById(R.id.playListRecyclerView);
        musicControlLayout = findViewById(R.id.musicControlLayout);
        profileImageView = findViewById(R.id.profileImageView);
        titleSongTextView = findViewById(R.id.titleSongTextView);
        artistTextView = findViewById(R.id.artistTextView);
        searchEditText = findViewById(R.id.searchEditText);
        nextImageView = findViewById(R.id.nextImageView);
        prvImageView = findViewById(R.id.prvImageView);
        pauseImageView = findViewById(R.id.pauseImageView);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cancelling the pending timer before making a new one turns a burst of keys into
                // one search: with two keys 300 ms apart, the first timer is cancelled and only
                // the second fires, 1000 ms after the last key.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                // The interval equals the total time, so onTick has no work to do and only
                // onFinish matters.
                countDownTimer = new CountDownTimer(1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {

                        // The text is read again when the timer ends rather than at the keystroke,
                        // and input made only of spaces sends nothing; "  rock " becomes the query
                        // "rock".
                        if (!searchEditText.getText().toString().trim().isEmpty()) {

                            searchYoutubeApi(searchEditText.getText().toString().trim());
                        }

                    }
                }.start();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_library);

        // The back arrow only finishes, so no result is set and a caller waiting for one receives
        // a cancelled result.
        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView)findViewById(R.id.titleTextView)).setText("Music Library");

        // init must come before youtubeApi, whose branches set the adapter and click listeners on
        // the views that init looks up.
        init();
        youtubeApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume and lasts until onDestroy clears it, so completion
        // callbacks keep arriving while the screen is in the background.
        AppSingleton.getInstance().setSongCompletionListener(this);

        // The control bar shows whenever the singleton's player is playing or marked paused,
        // whichever screen started it; otherwise the bar is hidden.
        if (AppSingleton.getInstance().getMediaPlayer().isPlaying() || AppSingleton.getInstance().isPause()) {

            Glide.with(MusicLibraryActivity.this).load(AppSingleton.getInstance().getCurrentTrack().getSnippet().
                    getThumbnails().getDefault().getUrl()).into(profileImageView);
            titleSongTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getTitle());
            artistTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getChannelTitle());
            musicControlLayout.setVisibility(View.VISIBLE);

                // The button image shows the action a tap will take: play while paused, pause
                // while playing.
                if (AppSingleton.getInstance().isPause()) {

                    pauseImageView.setImageResource(R.drawable.play_btn);

                } else {

                    pauseImageView.setImageResource(R.drawable.pause_btn);
                }

        }else {

            musicControlLayout.setVisibility(View.GONE);
        }

    }

    private void youtubeApi(){

        // A non-empty cached list selects local playback; a null or empty list falls to the
        // network fetch, whose taps return a result instead of playing.
        if (AppSingleton.getInstance().getSongList() != null
                && !AppSingleton.getInstance().getSongList().isEmpty()) {

            playListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            playListRecyclerView.setAdapter(new PlayListAdapter(this, AppSingleton.getInstance().getSongList(), new PlayListAdapter.MusicItemClick() {
                @Override
                public void itemClick(YoutubeMusicDataModel.Item itemData, List<YoutubeMusicDataModel.Item> itemList, LineBarVisualizer visualizer, int pos) {

                    Dialog dialog = new Utils().getProgressDialog(MusicLibraryActivity.this);

                    // The row's id is the video id, added to the watch URL that the extractor is
                    // given.
                    String youtubeLink = "https://www.youtube.com/watch?v=" + itemData.getId();

                    Log.w("testYoutube", youtubeLink);

                    // The tapped list is stored in the singleton before playback starts, so it
                    // matches the position passed to playMusic.
                    AppSingleton.getInstance().setSongList(itemList);
                    musicControlLayout.setVisibility(View.VISIBLE);

                    // The bar is filled from the tapped row at once, before the stream URL is
                    // known, so it shows the pick even if extraction fails later.
                    Glide.with(MusicLibraryActivity.this).load(itemData.getSnippet().
                            getThumbnails().getDefault().getUrl()).into(profileImageView);
                    titleSongTextView.setText(itemData.getSnippet().getTitle());
                    artistTextView.setText(itemData.getSnippet().getChannelTitle());

                    // A new extractor is made for each tap; onExtractionComplete receives all the
                    // stream formats it found for the video.
                    @SuppressLint("StaticFieldLeak") YouTubeExtractor youTubeExtractor = new YouTubeExtractor(MusicLibraryActivity.this) {

                        @Override
                        public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {

                            // A null result from getUrl sends the tap to the error branch below.
                            String downloadUrl = new Utils().getUrl(sparseArray);

                            if (downloadUrl != null) {

                                // Any current track is stopped before the new URL goes to the
                                // player, and backslashes are removed from the URL both in the log
                                // and in the URL played.
                                AppSingleton.getInstance().stopMusic();

                                Log.w("testYoutube", "download url: " + downloadUrl.replace("\\", ""));

                                mediaPlayer = AppSingleton.getInstance().getMediaPlayer();
                                // The progress dialog created on tap is handed to playMusic, which
                                // dismisses it once the track is prepared.
                                AppSingleton.getInstance().playMusic(downloadUrl.replace("\\", ""), pos, visualizer, MusicLibraryActivity.this, true, dialog);

                            } else {

                                // On failure the tap's progress dialog must be closed here,
                                // because playMusic never receives it.
                                new Utils().dismissDialog(dialog);
                                new Utils().getMessageDialog(MusicLibraryActivity.this, AllString.SOMETHING_WENT_WRONG(MusicLibraryActivity.this));
                            }

                        }

                    };

                    youTubeExtractor.extract(youtubeLink, true, true);
                }
            }));

            // Pause, next and previous get listeners only in cached mode; in fetch mode the bar's
            // buttons have none.
            pauseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The image is switched before the call so it shows the next available action:
                    // pause after resuming, play after pausing.
                    if (AppSingleton.getInstance().isPause()) {

                        pauseImageView.setImageResource(R.drawable.pause_btn);
                        AppSingleton.getInstance().resumeMusic();
                    } else {
                        pauseImageView.setImageResource(R.drawable.play_btn);
                        AppSingleton.getInstance().pauseMusic();
                    }
                }
            });

            nextImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No dialog is passed; the bar is refreshed from the singleton's current track
                    // as soon as the call returns.
                    AppSingleton.getInstance().nextMusic(MusicLibraryActivity.this, null);
                    Glide.with(MusicLibraryActivity.this).load(AppSingleton.getInstance().getCurrentTrack().getSnippet().
                            getThumbnails().getDefault().getUrl()).into(profileImageView);
                    titleSongTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getTitle());
                    artistTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getChannelTitle());
                }
            });

            prvImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same refresh as next: the bar reads whatever track the singleton holds once
                    // prvMusic returns.
                    AppSingleton.getInstance().prvMusic(MusicLibraryActivity.this, null);
                    Glide.with(MusicLibraryActivity.this).load(AppSingleton.getInstance().getCurrentTrack().getSnippet().
                            getThumbnails().getDefault().getUrl()).into(profileImageView);
                    titleSongTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getTitle());
                    artistTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getChannelTitle());

                }
            });

        }else {

            // Fetch mode: a progress dialog covers the request and is closed at the end of
            // onResponse after every branch, or at the start of onFailure.
            Dialog progressDialog = new Utils().getProgressDialog(this);

            RetroClient.getApiService(AllString.BASE_URL_YOUTUBE).youtubeApi()
                    .enqueue(new Callback<YoutubeMusicDataModel>() {
                        @Override
                        public void onResponse(Call<YoutubeMusicDataModel> call, Response<YoutubeMusicDataModel> response) {

                            // Only HTTP 200 fills the list; other codes show the server-error
                            // message.
                            if (response.code() == 200) {

                                // A null body or null items list throws here and becomes the
                                // generic error dialog.
                                try {

                                    playListRecyclerView.setLayoutManager(new LinearLayoutManager(MusicLibraryActivity.this));
                                    playListRecyclerView.setAdapter(new PlayListAdapter(MusicLibraryActivity.this, response.body().getItems(), new PlayListAdapter.MusicItemClick() {
                                        @Override
                                        public void itemClick(YoutubeMusicDataModel.Item itemData, List<YoutubeMusicDataModel.Item> itemList, LineBarVisualizer visualizer, int pos) {

                                            // Only video ids go back to the caller, as "playlist",
                                            // with the tapped position as "songIndex". The picked
                                            // list becomes the singleton's, as in the cached mode,
                                            // so next, previous and the control bar find its titles.
                                            AppSingleton.getInstance().setSongList(itemList);
                                            ArrayList<String> songsList = new ArrayList<>();

                                            // One id per item, in list order, so songIndex 2 with
                                            // ids [a, b, c, d] points at c.
                                            for (int i=0;i<itemList.size();i++)
                                                songsList.add(itemList.get(i).getId());

                                            Intent intent = new Intent();
                                            intent.putStringArrayListExtra("playlist",songsList);
                                            intent.putExtra("songIndex",pos);
                                            // RESULT_OK with both extras goes to the caller that
                                            // started this screen for a result; finish delivers
                                            // it.
                                            setResult(RESULT_OK,intent);
                                            finish();

                                        }
                                    }));

                                } catch (Exception e) {
                                    e.printStackTrace();

                                    new Utils().getMessageDialog(MusicLibraryActivity.this, AllString.SOMETHING_WENT_WRONG(MusicLibraryActivity.this));
                                }

                            } else {

                                new Utils().getMessageDialog(MusicLibraryActivity.this, AllString.SERVER_ERROR(MusicLibraryActivity.this));
                            }

                            new Utils().dismissDialog(progressDialog);
                        }

                        @Override
                        public void onFailure(Call<YoutubeMusicDataModel> call, Throwable t) {
                            new Utils().dismissDialog(progressDialog);

                            t.printStackTrace();
                            new Utils().getMessageDialog(MusicLibraryActivity.this, AllString.CONNECTION_ERROR(MusicLibraryActivity.this));
                        }
                    });
        }

    }

    /**
     * Called only from the debounce timer's onFinish with trimmed, non-empty text; each call shows
     * its own progress dialog.
     */
    private void searchYoutubeApi(String query){

        Dialog progressDialog = new Utils().getProgressDialog(this);

        RetroClient.getApiService(AllString.BASE_URL_YOUTUBE).searchYoutubeApi(query)
                .enqueue(new Callback<YoutubeSearchResultDataModel>() {
                    @Override
                    public void onResponse(Call<YoutubeSearchResultDataModel> call, Response<YoutubeSearchResultDataModel> response) {

                        if (response.code() == 200) {

                            try {

                                // A search hit keeps its video id inside an id object, so each hit
                                // is copied into the playlist item type: id.videoId becomes the
                                // item id and the snippet is reused, letting PlayListAdapter treat
                                // search hits like fetched items.
                                List<YoutubeMusicDataModel.Item> itemList = new ArrayList<>();

                                for (int i=0;i<response.body().getItems().size();i++) {

                                    YoutubeMusicDataModel.Item item = new YoutubeMusicDataModel.Item();
                                    item.setId(response.body().getItems().get(i).getId().getVideoId());
                                    item.setSnippet(response.body().getItems().get(i).getSnippet());

                                    itemList.add(item);
                                }

                                Log.w("testSearch", "resp: "+response.body().getItems().size()+" listSize: "+itemList.size());
                                playListRecyclerView.setLayoutManager(new LinearLayoutManager(MusicLibraryActivity.this));
                                // Search results replace whatever list was shown, in either mode;
                                // a tap then returns a result just as fetch mode does, even if the
                                // screen had started in cached playback mode.
                                playListRecyclerView.setAdapter(new PlayListAdapter(MusicLibraryActivity.this, itemList, new PlayListAdapter.MusicItemClick() {
                                    @Override
                                    public void itemClick(YoutubeMusicDataModel.Item itemData, List<YoutubeMusicDataModel.Item> itemList, LineBarVisualizer visualizer, int pos) {

                                        AppSingleton.getInstance().setSongList(itemList);
                                        ArrayList<String> songsList = new ArrayList<>();

                                        for (int i=0;i<itemList.size();i++)
                                            songsList.add(itemList.get(i).getId());

                                        Intent intent = new Intent();
                                        intent.putStringArrayListExtra("playlist",songsList);
                                        intent.putExtra("songIndex",pos);
                                        setResult(RESULT_OK,intent);
                                        finish();

                                    }
                                }));

                            } catch (Exception e) {
                                e.printStackTrace();

                                new Utils().getMessageDialog(MusicLibraryActivity.this, AllString.SOMETHING_WENT_WRONG(MusicLibraryActivity.this));
                            }

                        } else {

                            new Utils().getMessageDialog(MusicLibraryActivity.this, AllString.SERVER_ERROR(MusicLibraryActivity.this));
                        }

                        new Utils().dismissDialog(progressDialog);
                    }

                    @Override
                    public void onFailure(Call<YoutubeSearchResultDataModel> call, Throwable t) {
                        new Utils().dismissDialog(progressDialog);

                        t.printStackTrace();
                        new Utils().getMessageDialog(MusicLibraryActivity.this, AllString.CONNECTION_ERROR(MusicLibraryActivity.this));
                    }
                });
    }

    /**
     * Called by the singleton when a track ends; the track is read back from the singleton rather
     * than passed in, so the bar shows whatever the singleton holds at that moment.
     */
    @Override
    public void songComplete() {
        Glide.with(MusicLibraryActivity.this).load(AppSingleton.getInstance().getCurrentTrack().getSnippet().
                getThumbnails().getDefault().getUrl()).into(profileImageView);
        titleSongTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getTitle());
        artistTextView.setText(AppSingleton.getInstance().getCurrentTrack().getSnippet().getChannelTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the singleton from calling songComplete on the views of a
        // destroyed activity.
        AppSingleton.getInstance().setSongCompletionListener(null);
        // A pending search must not start on the destroyed activity.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

        this.youTubePlayer = youTubePlayer;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

}
