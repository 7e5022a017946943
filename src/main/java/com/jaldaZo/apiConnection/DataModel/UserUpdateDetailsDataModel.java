package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of userUpdateDetails.
 */
public class UserUpdateDetailsDataModel extends DataModel<UserSignupDataModel.Data> {
}
