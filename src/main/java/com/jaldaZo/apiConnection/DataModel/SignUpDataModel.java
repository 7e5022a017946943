package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of socialSignup: whether the account is complete, and the account record.
 */
public class SignUpDataModel {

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
     * accountStatus is true once the profile is complete.
     */
    public static class Data {
        private boolean accountStatus;
        private UserSignupDataModel.Data data;

        public boolean getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(boolean accountStatus) {
            this.accountStatus = accountStatus;
        }

        public UserSignupDataModel.Data getData() {
            return data;
        }

        public void setData(UserSignupDataModel.Data data) {
            this.data = data;
        }
    }
}
