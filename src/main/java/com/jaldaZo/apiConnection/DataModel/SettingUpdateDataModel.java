package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of settingUpdate.
 */
public class SettingUpdateDataModel extends DataModel<UserSignupDataModel.Data> {
}
