/*
 * Reply of the notification list request: each entry has a title, a message and a creation time.
 */
package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of getNotificationList.
 */
public class GetNotificationListDataModel extends DataModel<List<GetNotificationListDataModel.Datum>> {

    /**
     * One notification; createdAt is ISO-8601 UTC.
     */
    public static class Datum {
        private String notiTitle;
        private String notiMessage;
        /**
         * Kept as the raw string; turning it into a date or local time is left to the code that
         * shows it.
         */
        private String createdAt;

        public String getNotiTitle() {
            return notiTitle;
        }

        public String getNotiMessage() {
            return notiMessage;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
