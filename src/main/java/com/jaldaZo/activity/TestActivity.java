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

/**
 * Test screen. The video view is hidden, and sound comes from a MediaPlayer that starts once
 * YouTube extraction completes.
 */
public class TestActivity extends AppCompatActivity {
    private VideoView myWebView;
    private Dialog progressDialog;
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        myWebView = findViewById(R.id.myWebView);
        myWebView.setVisibility(View.GONE);

        YouTubeExtractor youTubeExtractor = new YouTubeExtractor(this) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                // Null when extraction fails. In that case nothing is played and no message is
                // shown.
                if (ytFiles != null) {
                    int itag = 22;
                    ytFiles.get(itag).getUrl();
                    // a fixed stream url is played instead of the extracted one
                    String downloadUrl = "https://r7---sn-gwpa-5bgk.googlevideo.com//videoplayback?expire=1601998685&ei=_Tp8X86HBcqcvQS3z4awDA&ip=203.0.113.7&id=o-AFXADqLJ9ncVmABbR62WlTaj-O0n_BkwT8hDnkFqrbfo&itag=278&aitags=133%2C134%2C135%2C136%2C137%2C160%2C242%2C243%2C244%2C247%2C248%2C278&source=youtube&requiressl=yes&mh=4n&mm=31%2C29&mn=sn-gwpa-5bgk%2Csn-qxaeen7l&ms=au%2Crdu&mv=m&mvi=7&pl=36&gcr=in&initcwndbps=146250&vprv=1&mime=video%2Fwebm&gir=yes&clen=1840186&dur=194.568&lmt=1601751505139873&mt=1601977015&fvip=5&keepalive=yes&fexp=23915654&c=WEB&txp=5432432&sparams=expire%2Cei%2Cip%2Cid%2Caitags%2Csource%2Crequiressl%2Cgcr%2Cvprv%2Cmime%2Cgir%2Cclen%2Cdur%2Clmt&lsparams=mh%2Cmm%2Cmn%2Cms%2Cmv%2Cmvi%2Cpl%2Cinitcwndbps&lsig=AG3C_xAwRQIgcaiggFeQdOIGp7z-ZCN5Edmoz8Q-UFNpmc5aJrv7lGsCIQCiF26oscL4C-2bynpKM9hCUgrbcVmu9-hQ_Rim047Ngw%3D%3D&sig=AOq0QJ8wRgIhAP7OhQRb72DCZVMKU3zZc43K75JQlOdTU-EMylEqy_6mAiEA1Mxc2WBzw_sSmp3aIm0o1IXTS4uP_ywflLfgMe83zac=";
                    Toast.makeText(TestActivity.this, "found url: " + downloadUrl, Toast.LENGTH_LONG).show();

                    // Kept in a field so the prepared callback can start it.
                    mediaPlayer = new MediaPlayer();

                    // play through the music stream
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Any failure setting the source or preparing is only logged. The screen stays
                    // silent and shows no message.
                    try {
                        // set the url on the media player
                        mediaPlayer.setDataSource(downloadUrl);


                        // prepare in the background and start once ready
                        mediaPlayer.prepareAsync();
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


        // Starts extraction. The callback above runs once it finishes.
        youTubeExtractor.extract("https://www.youtube.com/watch?v=p_E1sIIn34M", true, true);
    }
}
