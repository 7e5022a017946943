package com.jaldaZo.apiConnection.DataModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of the YouTube videos list.
 */
public class YoutubeMusicDataModel {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /**
     * One video: its id and snippet.
     */
    public static class Item {
        private String id;
        private Snippet snippet;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Snippet getSnippet() {
            return snippet;
        }

        public void setSnippet(Snippet snippet) {
            this.snippet = snippet;
        }
    }

    /**
     * Title, channel and thumbnails of a video.
     */
    public static class Snippet {
        private String title;
        private String channelTitle;
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    /**
     * The thumbnails of a video.
     */
    public static class Thumbnails {
        @SerializedName("default")
        private Thumbnail defaultThumbnail;

        public Thumbnail getDefault() {
            return defaultThumbnail;
        }
    }

    /**
     * One thumbnail address.
     */
    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
