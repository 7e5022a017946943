package com.jaldaZo.apiConnection.DataModel;

/**
 * A backend reply with its data.
 */
public class DataModel<T> extends StatusDataModel {

    private T data;

    public T getData() {
        return data;
    }
}
