package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of userProfileImage.
 */
public class UserProfileImageDataModel {

    private Integer status;
    private String message;
    private UserSignupDataModel.Data data;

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

    public UserSignupDataModel.Data getData() {
        return data;
    }

    public void setData(UserSignupDataModel.Data data) {
        this.data = data;
    }
}
