/*
 * Carries the profile and plan fields that userUpdateDetailsApi posts as JSON together with an
 * Authorization header. It mirrors UserSignUpBody key for key except that it has no distanceUnit,
 * so this body cannot change a distance unit; SettingUpdateBody does carry one. Values are Strings
 * and lists start null, and Gson skips null fields by default, so only the fields that were set
 * reach the server.
 */
package com.jaldaZo.apiConnection.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserUpdateDetailsBody {

    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("heightMeasurement")
    @Expose
    private String heightMeasurement;

    @SerializedName("weight")
    @Expose
    private String weight;
    /**
     * The key is spelled weightMeasuremet, as in the other two bodies; changing it here alone
     * would give this endpoint a different key from signup and settings.
     */
    @SerializedName("weightMeasuremet")
    @Expose
    private String weightMeasuremet;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("workoutFrequency")
    @Expose
    private String workoutFrequency;

    @SerializedName("week")
    @Expose
    private String week;

    /**
     * An empty list serializes as [], while a null one is left out of the JSON entirely.
     */
    @SerializedName("days")
    @Expose
    private ArrayList<String> days = null;


    /**
     * userId goes in the body even though the call also sends an Authorization value; both reach
     * the server, and nothing here checks that they agree.
     */
    @SerializedName("userId")
    @Expose
    private String userId;


    @SerializedName("weekType")
    @Expose
    private String weekType;

    /**
     * Each per-week list is independent of days; the class keeps no rule linking them to each
     * other or their count to week.
     */
    @SerializedName("week1Days")
    @Expose
    private ArrayList<String> week1Days = null;

    @SerializedName("week2Days")
    @Expose
    private ArrayList<String> week2Days = null;

    @SerializedName("week3Days")
    @Expose
    private ArrayList<String> week3Days = null;

    @SerializedName("week4Days")
    @Expose
    private ArrayList<String> week4Days = null;

    @SerializedName("unitSystem")
    @Expose
    private String unitSystem;


    public ArrayList<String> getWeek1Days() {
        return week1Days;
    }

    /**
     * Keeps the given list reference, so the caller's later changes to that list alter what is
     * sent.
     */
    public void setWeek1Days(ArrayList<String> week1Days) {
        this.week1Days = week1Days;
    }

    public ArrayList<String> getWeek2Days() {
        return week2Days;
    }

    public void setWeek2Days(ArrayList<String> week2Days) {
        this.week2Days = week2Days;
    }

    public ArrayList<String> getWeek3Days() {
        return week3Days;
    }

    public void setWeek3Days(ArrayList<String> week3Days) {
        this.week3Days = week3Days;
    }

    public ArrayList<String> getWeek4Days() {
        return week4Days;
    }

    public void setWeek4Days(ArrayList<String> week4Days) {
        this.week4Days = week4Days;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeightMeasurement() {
        return heightMeasurement;
    }

    public void setHeightMeasurement(String heightMeasurement) {
        this.heightMeasurement = heightMeasurement;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightMeasuremet() {
        return weightMeasuremet;
    }

    public void setWeightMeasuremet(String weightMeasuremet) {
        this.weightMeasuremet = weightMeasuremet;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWorkoutFrequency() {
        return workoutFrequency;
    }

    public void setWorkoutFrequency(String workoutFrequency) {
        this.workoutFrequency = workoutFrequency;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public ArrayList<String> getDays() {
        return days;
    }

    public void setDays(ArrayList<String> days) {
        this.days = days;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWeekType() {
        return weekType;
    }

    public void setWeekType(String weekType) {
        this.weekType = weekType;
    }

    public String getUnitSystem() {
        return unitSystem;
    }

    public void setUnitSystem(String unitSystem) {
        this.unitSystem = unitSystem;
    }
}
