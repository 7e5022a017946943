/*
 * Orders day entries ascending by their day number, compared as integers rather than strings.
 */
package com.jaldaZo.util;

import com.jaldaZo.apiConnection.DataModel.HomeDataModel;

import java.util.Comparator;

public class DayWiseSort implements Comparator<HomeDataModel.DaysDatum> {
    @Override
    public int compare(HomeDataModel.DaysDatum temp1, HomeDataModel.DaysDatum temp2) {
        // Values are parsed numerically, so "3" sorts before "10"; a non-integer day number makes
        // parseInt throw NumberFormatException.
        if (Integer.parseInt(temp1.getDayNumber()) > Integer.parseInt(temp2.getDayNumber())) {
            return 1;
        } else if (Integer.parseInt(temp1.getDayNumber()) < Integer.parseInt(temp2.getDayNumber())) {
            return -1;
        } else {
            return 0;
        }
    }
}
