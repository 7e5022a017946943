package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of userSignup; its Data is the one user record that every account reply carries.
 */
public class UserSignupDataModel extends DataModel<UserSignupDataModel.Data> {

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

        public String getJwtToken() {
            return jwtToken;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getHeightMeasurement() {
            return heightMeasurement;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightMeasuremet() {
            return weightMeasuremet;
        }

        public String getGender() {
            return gender;
        }

        public String getWorkoutFrequency() {
            return workoutFrequency;
        }

        public String getWeekType() {
            return weekType;
        }

        public List<String> getDays() {
            return days;
        }

        public List<String> getWeek1Days() {
            return week1Days;
        }

        public List<String> getWeek2Days() {
            return week2Days;
        }

        public List<String> getWeek3Days() {
            return week3Days;
        }

        public List<String> getWeek4Days() {
            return week4Days;
        }

        public String getUnitSystem() {
            return unitSystem;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public boolean getSound() {
            return sound;
        }

        public String getCoachVoice() {
            return coachVoice;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getPremimumStatus() {
            return premimumStatus;
        }

        public boolean isProfileUpdate() {
            return profileUpdate;
        }

        public String getWeekStartDate() {
            return weekStartDate;
        }

        public String getWeekEndDate() {
            return weekEndDate;
        }
    }
}
