package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of myProgressData: a week's sums and its saved workouts.
 */
public class MyProgressDataModel {

    private Integer status;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Sums of the week; distance in km.
     */
    public static class Data {
        private String calories;
        private String duration;
        private String distance;
        private List<WeekDatum> weekData;

        public String getCalories() {
            return calories;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<WeekDatum> getWeekData() {
            return weekData;
        }

        public void setWeekData(List<WeekDatum> weekData) {
            this.weekData = weekData;
        }
    }

    /**
     * One saved workout; mapData holds the route JSON as its one item.
     */
    public static class WeekDatum {
        private String weekNumber;
        private String dayNumber;
        private String tempWeekNumber;
        private String tempDayNumber;
        private String date;
        private String totalMints;
        private String runMints;
        private String walkMints;
        private String calories;
        private String distance;
        private String badge;
        private String point;
        private List<String> mapData;

        public String getWeekNumber() {
            return weekNumber;
        }

        public void setWeekNumber(String weekNumber) {
            this.weekNumber = weekNumber;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(String dayNumber) {
            this.dayNumber = dayNumber;
        }

        public String getTempWeekNumber() {
            return tempWeekNumber;
        }

        public void setTempWeekNumber(String tempWeekNumber) {
            this.tempWeekNumber = tempWeekNumber;
        }

        public String getTempDayNumber() {
            return tempDayNumber;
        }

        public void setTempDayNumber(String tempDayNumber) {
            this.tempDayNumber = tempDayNumber;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTotalMints() {
            return totalMints;
        }

        public void setTotalMints(String totalMints) {
            this.totalMints = totalMints;
        }

        public String getRunMints() {
            return runMints;
        }

        public void setRunMints(String runMints) {
            this.runMints = runMints;
        }

        public String getWalkMints() {
            return walkMints;
        }

        public void setWalkMints(String walkMints) {
            this.walkMints = walkMints;
        }

        public String getCalories() {
            return calories;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public List<String> getMapData() {
            return mapData;
        }

        public void setMapData(List<String> mapData) {
            this.mapData = mapData;
        }
    }
}
