/*
 * Lists the kinds of media source and makes them Parcelable. writeToParcel writes the constant's
 * name, and createFromParcel reads it back with valueOf, so an unknown or null name read from a
 * parcel throws.
 */
package com.galtero.app.android.media;

import android.os.Parcelable;

public enum MediaSourceType implements android.os.Parcelable {
    DASH,
    HLS,
    STANDARD;

    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeString(name());
    }

    public static final class ParcelCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            return Enum.valueOf(com.galtero.app.android.media.MediaSourceType.class, parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new MediaSourceType[size];
        }
    }
}
