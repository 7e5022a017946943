package com.jaldaZo.apiConnection.DataModel;

/**
 * One day cell of the profile day grid.
 */
public class WeekDaysDataModel {

    private int weekNo;
    private String weekDay;
    private boolean selected;

    public int getWeekNo() {
        return weekNo;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public WeekDaysDataModel(int weekNo, String weekDay, boolean selected) {
        this.weekNo = weekNo;
        this.weekDay = weekDay;
        this.selected = selected;
    }
}
