/*
 * Reply of the progress request for one week: the summed calories, duration and km distance, plus
 * a WeekDatum for each saved workout, with the route kept as JSON text in mapData.
 */
package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of myProgressData: a week's sums and its saved workouts.
 */
public class MyProgressDataModel extends DataModel<MyProgressDataModel.Data> {

    /**
     * Sums of the week; distance in km.
     */
    public static class Data {
        private String calories;
        private String duration;
        /**
         * In km, the same unit WarmUpActivity sends.
         */
        private String distance;
        private List<WeekDatum> weekData;

        public String getCalories() {
            return calories;
        }

        public String getDuration() {
            return duration;
        }

        public String getDistance() {
            return distance;
        }

        public List<WeekDatum> getWeekData() {
            return weekData;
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
        /**
         * The "Mints" fields are minute counts as strings, matching the total, run and walk
         * minutes that WarmUpActivity sends.
         */
        private String runMints;
        private String walkMints;
        private String calories;
        private String distance;
        private String badge;
        private String point;
        /**
         * A list whose single item is the route JSON string; readers parse that item with Gson
         * into WarmUpActivity.PathClass points.
         */
        private List<String> mapData;

        public String getWeekNumber() {
            return weekNumber;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public String getTempWeekNumber() {
            return tempWeekNumber;
        }

        public String getTempDayNumber() {
            return tempDayNumber;
        }

        public String getDate() {
            return date;
        }

        public String getTotalMints() {
            return totalMints;
        }

        public String getRunMints() {
            return runMints;
        }

        public String getWalkMints() {
            return walkMints;
        }

        public String getCalories() {
            return calories;
        }

        public String getDistance() {
            return distance;
        }

        public String getBadge() {
            return badge;
        }

        public String getPoint() {
            return point;
        }

        public List<String> getMapData() {
            return mapData;
        }
    }
}
