package com.jaldaZo.activity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

public class WarmUpActivity extends AppCompatActivity {

    /**
     * One recorded point of the route. Parcelable for the map screen's extra, and read back by
     * Gson from the saved workout's mapData.
     */
    public static class PathClass implements Parcelable {
        private double latitude;
        private double longitude;

        public PathClass(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        protected PathClass(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PathClass> CREATOR = new Creator<PathClass>() {
            @Override
            public PathClass createFromParcel(Parcel in) {
                return new PathClass(in);
            }

            @Override
            public PathClass[] newArray(int size) {
                return new PathClass[size];
            }
        };
    }
}
