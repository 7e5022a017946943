package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of getNotificationList.
 */
public class GetNotificationListDataModel {

    private Integer status;
    private String message;
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One notification; createdAt is ISO-8601 UTC.
     */
    public static class Datum {
        private String notiTitle;
        private String notiMessage;
        private String createdAt;

        public String getNotiTitle() {
            return notiTitle;
        }

        public void setNotiTitle(String notiTitle) {
            this.notiTitle = notiTitle;
        }

        public String getNotiMessage() {
            return notiMessage;
        }

        public void setNotiMessage(String notiMessage) {
            this.notiMessage = notiMessage;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }
}
