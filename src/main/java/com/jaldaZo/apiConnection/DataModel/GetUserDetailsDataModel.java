package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of getUserDetails.
 */
public class GetUserDetailsDataModel extends DataModel<UserSignupDataModel.Data> {
}
