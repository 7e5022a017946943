package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of the YouTube search.
 */
public class YoutubeSearchResultDataModel {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /**
     * One result: the nested id and the snippet.
     */
    public static class Item {
        private Id id;
        private YoutubeMusicDataModel.Snippet snippet;

        public Id getId() {
            return id;
        }

        public YoutubeMusicDataModel.Snippet getSnippet() {
            return snippet;
        }
    }

    /**
     * The id object of a search result.
     */
    public static class Id {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
