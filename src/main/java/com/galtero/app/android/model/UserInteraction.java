/*
 * Lists the ways a user can react to an item: LIKE, DISLIKE and HIDE map to lowercase JSON
 * strings, and NONE uses Gson's default mapping by constant name. A value is parcelled as its
 * constant name and comes back through Enum.valueOf.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum UserInteraction implements Parcelable {
    @SerializedName("like")
    LIKE,
    @SerializedName("dislike")
    DISLIKE,
    @SerializedName("hide")
    HIDE,
    NONE;

    public static final Creator CREATOR = new UserInteractionCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name());
    }

    public static final class UserInteractionCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Throws if the string is null or names no constant.
            return Enum.valueOf(UserInteraction.class, in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserInteraction[size];
        }
    }
}
