package at.huber.youtubeExtractor;

/* Stand-in for the YouTube stream extractor (see YouTubeExtractor): the video's id. */
public class VideoMeta {
    private final String videoId;

    VideoMeta(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
