/*
 * Process-wide holder for session data (signed-up user, home data, week number, a reset flag) and
 * a player that streams a list of YouTube items one at a time. playMusic loads a URL into the
 * shared MediaPlayer, prepares it asynchronously, then starts playback, attaches the visualizer
 * and dismisses any loading dialog. nextMusic and prvMusic release the player, move the index,
 * resolve the item's stream URL with YouTubeExtractor and call playMusic from that callback. When
 * a track completes, nextMusic runs, so a list plays through to its end. setSongList must be
 * called before navigating, and the index stays -1 until playMusic sets it.
 */
package com.jaldaZo.util;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.chibde.visualizer.LineBarVisualizer;
import com.jaldaZo.R;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;
import com.jaldaZo.apiConnection.DataModel.UserSignupDataModel;
import com.jaldaZo.apiConnection.DataModel.YoutubeMusicDataModel;

import java.io.IOException;
import java.util.List;

public class AppSingleton {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AppSingleton instance = new AppSingleton();
    private Context currentContext;
    private UserSignupDataModel.Data data;
    private String weekNo ="";
    private boolean  resetHomeData =true;
    private HomeDataModel.Data homeData;

    private  songCompletionListener songCompletionListener;

    private MediaPlayer mediaPlayer;
    List<YoutubeMusicDataModel.Item> songList;
    /**
     * -1 means no track chosen yet; getCurrentTrack needs a valid index here once a list is set.
     */
    private int currentSongIndex = -1;
    private boolean isPause = false;

    public void setSongCompletionListener(AppSingleton.songCompletionListener songCompletionListener){
        this.songCompletionListener = songCompletionListener;
    }

    public MediaPlayer getMediaPlayer(){
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public int getCurrentSongIndex() {
        return currentSongIndex;
    }

    public boolean isPause() {
        return isPause;
    }

    public List<YoutubeMusicDataModel.Item> getSongList() {
        return songList;
    }

    public void setSongList(List<YoutubeMusicDataModel.Item> songList) {
        this.songList = songList;
    }
    /**
     * The player must be idle: setDataSource on a player that already holds a source throws
     * IllegalStateException, which is only printed. This is why next and previous call stopMusic
     * first, leaving a fresh player.
     */
    public void playMusic(String urlDataSource, int currentSongIndex, LineBarVisualizer barVisualizer, Context context, boolean history, Dialog dialog){
        isPause =false;
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        this.currentSongIndex = currentSongIndex;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // On completion it advances first and then notifies the listener, so the listener sees the
        // index already moved when a next track exists.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                nextMusic(context, barVisualizer);
                if(songCompletionListener!=null)
                    songCompletionListener.songComplete();
            }
        });
        try {
            // Backslashes are stripped, so an escaped "a\/b" becomes "a/b" before the player
            // parses it.
            mediaPlayer.setDataSource(urlDataSource.replace("\\", ""));
            mediaPlayer.prepareAsync();
            // Playback starts only once preparation finishes, and the visualizer attaches
            // afterwards so it binds to the session of the playing player.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    if(barVisualizer!=null)
                        setVisualizer(context, barVisualizer);
                    if(dialog!=null)
                        new Utils().dismissDialog(dialog);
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
    /**
     * After release the old object is unusable, so a new idle player always replaces it, even if
     * none existed.
     */
    public void stopMusic(){
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
    }
    public void pauseMusic(){
        if(mediaPlayer!=null) {
            mediaPlayer.pause();
            isPause =true;
        }
    }

    public void resumeMusic(){
        if(mediaPlayer!=null){
            // Seeking to the current position and then calling start continues from where pause
            // left off.
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            mediaPlayer.start();
            isPause =false;
        }
    }

    /**
     * For example, with three songs and index 2, 2 + 1 >= 3, so it returns and playback stops
     * after the last track. Nothing happens either while the player is null or when no list is
     * set.
     */
    public void nextMusic(Context context, LineBarVisualizer barVisualizer){
        if(songList!=null) {
            if (currentSongIndex + 1 >=  songList.size()) {
                return;
            }
            if(mediaPlayer!=null) {
                stopMusic();
                isPause =false;
                // The index moves before extraction, so the asynchronous callback reads the new
                // value when it calls playMusic.
                currentSongIndex += 1;
                String youtubeLink = "https://www.youtube.com/watch?v=" + songList.get(currentSongIndex).getId();
                YouTubeExtractor mExtractor = new YouTubeExtractor(context) {
                    @Override
                    public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                        // A null URL from Utils means no playable stream was found, and the user
                        // gets an error dialog instead of playback.
                        String downloadUrl = new Utils().getUrl(sparseArray);
                        if (downloadUrl != null) {
                            Log.w("testYoutube", "download url: " + downloadUrl.replace("\\", ""));
                            playMusic(downloadUrl.replace("\\", ""), currentSongIndex, barVisualizer, context, false, null);
                        } else {
                            new Utils().getMessageDialog(context, AllString.SOMETHING_WENT_WRONG(context));
                        }
                    }
                };
                mExtractor.extract(youtubeLink, true, true);
            }
        }
    }

    public void prvMusic(Context context, LineBarVisualizer barVisualizer){
        if(songList!=null) {
            // At index 0 it returns, so previous never goes below the first track.
            if (currentSongIndex -1 < 0) {
                return;
            }
            if(mediaPlayer!=null) {
                stopMusic();
                isPause =false;
                currentSongIndex -= 1;
                String youtubeLink = "https://www.youtube.com/watch?v=" + songList.get(currentSongIndex).getId();
                YouTubeExtractor mExtractor = new YouTubeExtractor(context) {
                    @Override
                    public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                        String downloadUrl = new Utils().getUrl(sparseArray);
                        if (downloadUrl != null) {
                            Log.w("testYoutube", "download url: " + downloadUrl.replace("\\", ""));
                            playMusic(downloadUrl.replace("\\", ""), currentSongIndex, barVisualizer, context, false, null);
                        } else {
                            new Utils().getMessageDialog(context, AllString.SOMETHING_WENT_WRONG(context));
                        }
                    }
                };
                mExtractor.extract(youtubeLink, true, true);
            }
        }
    }

    /**
     * Returns null only when no list has been set; otherwise it indexes with currentSongIndex as
     * it stands.
     */
    public YoutubeMusicDataModel.Item getCurrentTrack(){
        if(songList!=null) {
            return songList.get(currentSongIndex);
        }else {
            return null;
        }
    }
    /**
     * Uses 150 bars in the resource green colour and reads the audio session from the current
     * mediaPlayer, which must not be null here.
     */
    public void setVisualizer(Context context, LineBarVisualizer barVisualizer){
        barVisualizer.setColor(ContextCompat.getColor(context, R.color.green));
        barVisualizer.setDensity(150);
        barVisualizer.setPlayer(mediaPlayer.getAudioSessionId());
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
    public static AppSingleton getInstance() {
        return instance;
    }

    public UserSignupDataModel.Data getData() {
        return data;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public boolean isResetHomeData() {
        return resetHomeData;
    }

    public void setResetHomeData(boolean resetHomeData) {
        this.resetHomeData = resetHomeData;
    }

    public void setData(UserSignupDataModel.Data data) {
        this.data = data;
    }

    public HomeDataModel.Data getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeDataModel.Data homeData) {
        this.homeData = homeData;
    }


    /**
     * Called from the completion handler after nextMusic has been asked to load the following
     * track.
     */
    public interface songCompletionListener{
        void songComplete();
    }

}
