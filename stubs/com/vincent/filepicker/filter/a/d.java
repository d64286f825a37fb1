/** Stand-in for the file picker's picked image (obfuscated filter.a.d): a Parcelable holding the file path, read by d(). */
package com.vincent.filepicker.filter.a;

import android.os.Parcel;
import android.os.Parcelable;

public class d implements Parcelable {
    private final String path;

    public d(String path) {
        this.path = path;
    }

    /** Absolute path of the image file. */
    public String d() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<d> CREATOR = new Creator<d>() {
        @Override
        public d createFromParcel(Parcel in) {
            return new d(in.readString());
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };
}
