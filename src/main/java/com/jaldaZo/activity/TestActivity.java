/*
 * Fetches stream links for one fixed YouTube video and plays the stream with itag 22 through a
 * MediaPlayer once it is prepared, showing the found URL in a toast. The VideoView is hidden and
 * the player is given no display, so nothing is drawn on screen. The player is released when the
 * activity is destroyed.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.jaldaZo.R;

import java.io.IOException;

public class TestActivity extends AppCompatActivity {
    private VideoView videoView;
    private Dialog progressDialog;
    /**
     * Null until a matching stream is found, which is why onDestroy checks it before releasing.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        videoView = findViewById(R.id.myWebView);
        videoView.setVisibility(View.GONE);

        // The callback runs once extraction ends; the anonymous subclass holds this activity to
        // show its toast.
        YouTubeExtractor youTubeExtractor = new YouTubeExtractor(this) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                // Null when extraction fails, and no itag 22 stream when the video lacks that
                // format. In either case nothing is played and no message is shown.
                int itag = 22;
                if (ytFiles != null && ytFiles.get(itag) != null) {
                    String downloadUrl = ytFiles.get(itag).getUrl();
                    Toast.makeText(TestActivity.this, "found url: " + downloadUrl, Toast.LENGTH_LONG).show();

                    // A new player is made on each completed extraction, and only the latest is
                    // kept in the field.
                    mediaPlayer = new MediaPlayer();

                    // play through the music stream
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        // set the url on the media player
                        mediaPlayer.setDataSource(downloadUrl);


                        // prepare in the background and start once ready
                        mediaPlayer.prepareAsync();
                        // Playback starts from the prepared listener. The exceptions caught below
                        // are only logged, leaving the player unstarted.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();

                            }
                        });

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        };


        // Extraction runs asynchronously, so onCreate returns before any stream is found.
        youTubeExtractor.extract("https://www.youtube.com/watch?v=p_E1sIIn34M", true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player lives only as long as this screen.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }
}
