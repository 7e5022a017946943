package com.jaldaZo.apiConnection.DataModel;

/**
 * The status and message that every reply of the backend carries; status 200 is success.
 */
public class StatusDataModel {

    private Integer status;
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
