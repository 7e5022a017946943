package com.jaldaZo.apiConnection.DataModel;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of homeApi: points, badge and the plan days of the asked week.
 */
public class HomeDataModel {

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
     * Home data cached in AppSingleton.
     */
    public static class Data {
        private String point;
        private String badge;
        private List<DaysDatum> daysData;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public List<DaysDatum> getDaysData() {
            return daysData;
        }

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
        private String warmupMins;
        private String times;
        private List<WorkOutArray> workOutArray;
        private boolean done;
        private boolean selected;
        private int isSelectIndex;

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

        public String getWarmupMins() {
            return warmupMins;
        }

        public void setWarmupMins(String warmupMins) {
            this.warmupMins = warmupMins;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public List<WorkOutArray> getWorkOutArray() {
            return workOutArray;
        }

        public void setWorkOutArray(List<WorkOutArray> workOutArray) {
            this.workOutArray = workOutArray;
        }

        public boolean getDone() {
            return done;
        }

        public void setDone(boolean done) {
            this.done = done;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getIsSelectIndex() {
            return isSelectIndex;
        }

        public void setIsSelectIndex(int isSelectIndex) {
            this.isSelectIndex = isSelectIndex;
        }
    }

    /**
     * One interval: either run or walk minutes is set.
     */
    public static class WorkOutArray implements Serializable {
        private String runMins;
        private String walkMins;

        public String getRunMins() {
            return runMins;
        }

        public void setRunMins(String runMins) {
            this.runMins = runMins;
        }

        public String getWalkMins() {
            return walkMins;
        }

        public void setWalkMins(String walkMins) {
            this.walkMins = walkMins;
        }
    }
}
