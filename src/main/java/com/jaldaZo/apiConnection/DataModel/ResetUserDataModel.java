package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of resetUser.
 */
public class ResetUserDataModel extends StatusDataModel {
}
