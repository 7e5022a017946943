package at.huber.youtubeExtractor;

/* Stand-in for the YouTube stream extractor (see YouTubeExtractor): a video's details, none read here. */
public class VideoMeta {
}
