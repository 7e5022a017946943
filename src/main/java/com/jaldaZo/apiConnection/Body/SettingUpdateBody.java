/*
 * Holds the user's settings that settingUpdateApi sends as a JSON body. Each field goes under the
 * key named in its @SerializedName, and @Expose has an effect only if the Gson instance is built
 * to exclude unexposed fields.
 */
package com.jaldaZo.apiConnection.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingUpdateBody {

    /**
     * Boxed so it can stay null; Gson skips null fields by default, so an unset sound is sent as
     * absent rather than false.
     */
    @SerializedName("sound")
    @Expose
    private Boolean sound;
    @SerializedName("unitSystem")
    @Expose
    private String unitSystem;
    @SerializedName("distanceUnit")
    @Expose
    private String distanceUnit;
    /**
     * The Java name weightUnit is written under the key weightMeasuremet, the key the signup and
     * update bodies also use. Renaming the field keeps the JSON unchanged; editing the annotation
     * changes the key the server receives.
     */
    @SerializedName("weightMeasuremet")
    @Expose
    private String weightUnit;
    @SerializedName("heightMeasurement")
    @Expose
    private String heightUnit;
    @SerializedName("coachVoice")
    @Expose
    private String coachVoice;

    public Boolean getSound() {
        return sound;
    }

    public void setSound(Boolean sound) {
        this.sound = sound;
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

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getCoachVoice() {
        return coachVoice;
    }

    public void setCoachVoice(String coachVoice) {
        this.coachVoice = coachVoice;
    }
}
