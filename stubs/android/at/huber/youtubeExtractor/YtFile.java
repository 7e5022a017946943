package at.huber.youtubeExtractor;

/* Stand-in for the YouTube stream extractor (see YouTubeExtractor): one stream. */
public class YtFile {
    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
