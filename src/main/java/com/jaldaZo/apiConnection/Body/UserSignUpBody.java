/*
 * Carries the profile and plan choices that userSignupApi posts as JSON, with no Authorization
 * header, so userId travels in the body. Every measure, including age, height and weight, is a
 * String, so Gson writes it as a JSON string: age set to "30" gives "age":"30", not 30. Lists
 * start null and are left out of the JSON under Gson's default null skipping until they are set.
 * Getters hand back the stored list itself, so changes made through them show up in the next
 * serialization.
 */
package com.jaldaZo.apiConnection.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserSignUpBody {

    @SerializedName("unitSystem")
    @Expose
    private String unitSystem;
    @SerializedName("distanceUnit")
    @Expose
    private String distanceUnit;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("height")
    @Expose
    private String height;
    /**
     * Height units travel in their own string beside height; the class does no conversion between
     * unit systems.
     */
    @SerializedName("heightMeasurement")
    @Expose
    private String heightMeasurement;

    @SerializedName("weight")
    @Expose
    private String weight;
    /**
     * Field and key both keep the spelling weightMeasuremet, and the server key has to match it
     * exactly; SettingUpdateBody sends the same key from a field named weightUnit.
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
    @SerializedName("weekType")
    @Expose
    private String weekType;

    /**
     * Sent as a JSON array of strings; an empty list is written as [], whereas a null one is left
     * out.
     */
    @SerializedName("days")
    @Expose
    private ArrayList<String> days = null;

    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * Four per-week day lists, each serialized under its own key alongside days; nothing here
     * checks that they agree with week, weekType or workoutFrequency.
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

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public ArrayList<String> getWeek1Days() {
        return week1Days;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list change the body that
     * gets sent.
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
