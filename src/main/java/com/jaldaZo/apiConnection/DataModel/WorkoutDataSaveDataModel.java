package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of workoutDataSave.
 */
public class WorkoutDataSaveDataModel extends StatusDataModel {
}
