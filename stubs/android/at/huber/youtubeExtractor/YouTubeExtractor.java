package at.huber.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/*
 * Stand-in for the YouTube stream extractor (not served by Maven Central). YouTube can't be reached
 * here, so the streams are addresses made from the link's video id, one per format below; a link
 * without an id gives null. The result arrives on the main thread, as from the library.
 */
public abstract class YouTubeExtractor {

    /** The itags given, with their file types: two videos with sound, two audio-only streams. */
    private static final int[] ITAGS = {18, 22, 140, 251};
    private static final String[] EXTENSIONS = {"mp4", "mp4", "m4a", "webm"};

    protected YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        String videoId = Uri.parse(youtubeLink).getQueryParameter("v");
        SparseArray<YtFile> files = null;
        if (videoId != null && !videoId.isEmpty()) {
            files = new SparseArray<>();
            for (int i = 0; i < ITAGS.length; i++) {
                if (!includeWebM && EXTENSIONS[i].equals("webm")) {
                    continue;
                }
                String url = "https://streams.invalid/videoplayback?id=" + Uri.encode(videoId)
                        + "&itag=" + ITAGS[i] + "&mime=" + EXTENSIONS[i];
                files.put(ITAGS[i], new YtFile(url));
            }
        }
        final SparseArray<YtFile> result = files;
        final VideoMeta meta = result == null ? null : new VideoMeta();
        new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(result, meta));
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
