package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of resetUser.
 */
public class ResetUserDataModel {

    private Integer status;
    private String message;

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
}
