package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply that carries the one user record (signup, details, update, picture, settings).
 */
public class UserSignupDataModel {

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
     * The user record that AppSingleton holds. Dates are epoch milliseconds as strings.
     */
    public static class Data {
        private String id;
        private String jwtToken;
        private String age;
        private String height;
        private String heightMeasurement;
        private String weight;
        private String weightMeasuremet;
        private String gender;
        private String workoutFrequency;
        private String week;
        private String weekType;
        private List<String> days;
        private List<String> week1Days;
        private List<String> week2Days;
        private List<String> week3Days;
        private List<String> week4Days;
        private String unitSystem;
        private String distanceUnit;
        private boolean sound;
        private String coachVoice;
        private String profilePic;
        private String premimumStatus;
        private boolean profileUpdate;
        private String weekStartDate;
        private String weekEndDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJwtToken() {
            return jwtToken;
        }

        public void setJwtToken(String jwtToken) {
            this.jwtToken = jwtToken;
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

        public String getWeekType() {
            return weekType;
        }

        public void setWeekType(String weekType) {
            this.weekType = weekType;
        }

        public List<String> getDays() {
            return days;
        }

        public void setDays(List<String> days) {
            this.days = days;
        }

        public List<String> getWeek1Days() {
            return week1Days;
        }

        public void setWeek1Days(List<String> week1Days) {
            this.week1Days = week1Days;
        }

        public List<String> getWeek2Days() {
            return week2Days;
        }

        public void setWeek2Days(List<String> week2Days) {
            this.week2Days = week2Days;
        }

        public List<String> getWeek3Days() {
            return week3Days;
        }

        public void setWeek3Days(List<String> week3Days) {
            this.week3Days = week3Days;
        }

        public List<String> getWeek4Days() {
            return week4Days;
        }

        public void setWeek4Days(List<String> week4Days) {
            this.week4Days = week4Days;
        }

        public String getUnitSystem() {
            return unitSystem;
        }

        public void setUnitSystem(String unitSystem) {
            this.unitSystem = unitSystem;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public void setDistanceUnit(String distanceUnit) {
            this.distanceUnit = distanceUnit;
        }

        public boolean getSound() {
            return sound;
        }

        public void setSound(boolean sound) {
            this.sound = sound;
        }

        public String getCoachVoice() {
            return coachVoice;
        }

        public void setCoachVoice(String coachVoice) {
            this.coachVoice = coachVoice;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public String getPremimumStatus() {
            return premimumStatus;
        }

        public void setPremimumStatus(String premimumStatus) {
            this.premimumStatus = premimumStatus;
        }

        public boolean isProfileUpdate() {
            return profileUpdate;
        }

        public void setProfileUpdate(boolean profileUpdate) {
            this.profileUpdate = profileUpdate;
        }

        public String getWeekStartDate() {
            return weekStartDate;
        }

        public void setWeekStartDate(String weekStartDate) {
            this.weekStartDate = weekStartDate;
        }

        public String getWeekEndDate() {
            return weekEndDate;
        }

        public void setWeekEndDate(String weekEndDate) {
            this.weekEndDate = weekEndDate;
        }
    }
}
