package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of userProfileImage.
 */
public class UserProfileImageDataModel extends DataModel<UserSignupDataModel.Data> {
}
