package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of socialSignup: whether the account is complete, and the account record.
 */
public class SignUpDataModel extends DataModel<SignUpDataModel.Data> {

    /**
     * accountStatus is true once the profile is complete.
     */
    public static class Data {
        private boolean accountStatus;
        private UserSignupDataModel.Data data;

        public boolean getAccountStatus() {
            return accountStatus;
        }

        public UserSignupDataModel.Data getData() {
            return data;
        }
    }
}
