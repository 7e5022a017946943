/*
 * Reply of the home request: the user's points and badge, plus the plan days, each with its
 * intervals. Data is cached in AppSingleton, and a DaysDatum is passed whole to WarmUpActivity,
 * which turns its strings into timed phases.
 */
package com.jaldaZo.apiConnection.DataModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of homeApi: points, badge and the plan days of the asked week.
 */
public class HomeDataModel extends DataModel<HomeDataModel.Data> {

    /**
     * Home data cached in AppSingleton.
     */
    public static class Data {
        private String point;
        private String badge;
        private List<DaysDatum> daysData;

        public String getPoint() {
            return point;
        }

        public String getBadge() {
            return badge;
        }

        public List<DaysDatum> getDaysData() {
            return daysData;
        }

        /**
         * Lets the cached day list be replaced.
         */
        public void setDaysData(List<DaysDatum> daysData) {
            this.daysData = daysData;
        }
    }

    /**
     * One plan day. Serializable because it travels in an Intent extra.
     */
    public static class DaysDatum implements Serializable {
        private String weekNumber;
        private String dayNumber;
        /**
         * Minutes as a string; WarmUpActivity parses it as a double and also uses it as the rest
         * length.
         */
        private String warmupMins;
        /**
         * The number of rounds of workOutArray; WarmUpActivity parses it as an int and treats
         * values below one as one.
         */
        private String times;
        /**
         * Needs WorkOutArray to be Serializable as well, or the whole day could not travel in the
         * Intent extra.
         */
        private List<WorkOutArray> workOutArray;
        private boolean done;
        private boolean selected;
        private int isSelectIndex;

        public String getWeekNumber() {
            return weekNumber;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public String getWarmupMins() {
            return warmupMins;
        }

        public String getTimes() {
            return times;
        }

        public List<WorkOutArray> getWorkOutArray() {
            return workOutArray;
        }

        public boolean getDone() {
            return done;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setIsSelectIndex(int isSelectIndex) {
            this.isSelectIndex = isSelectIndex;
        }
    }

    /**
     * One interval: either run or walk minutes is set.
     */
    public static class WorkOutArray implements Serializable {
        /**
         * WarmUpActivity tests runMins for null first and falls back to walkMins.
         */
        private String runMins;
        private String walkMins;

        public String getRunMins() {
            return runMins;
        }

        public String getWalkMins() {
            return walkMins;
        }
    }
}
