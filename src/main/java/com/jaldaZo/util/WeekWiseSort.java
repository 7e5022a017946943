/*
 * Sorts HomeDataModel.DaysDatum entries by week number in ascending order when passed to a sort.
 */
package com.jaldaZo.util;

import com.jaldaZo.apiConnection.DataModel.HomeDataModel;

import java.util.Comparator;

public class WeekWiseSort implements Comparator<HomeDataModel.DaysDatum>{

    @Override
    public int compare(HomeDataModel.DaysDatum daysDatum, HomeDataModel.DaysDatum t1) {
        // Week numbers are parsed as ints on every compare, so "10" sorts after "9". A null or
        // non-numeric value throws NumberFormatException.
        if (Integer.parseInt(daysDatum.getWeekNumber())>Integer.parseInt(t1.getWeekNumber()))
            return 1;
        else if (Integer.parseInt(daysDatum.getWeekNumber())<Integer.parseInt(t1.getWeekNumber()))
            return -1;
        else
            return 0;
    }
}
