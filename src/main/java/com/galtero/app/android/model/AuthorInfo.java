/*
 * Immutable author identifier and name, read from JSON by Gson and passed as a Parcelable, with
 * value equality over both fields.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorInfo implements Parcelable {
    @SerializedName("author_id")
    private final String authorId;
    @SerializedName("name")
    private final String name;
    public static final Creator CREATOR = new AuthorInfoCreator();

    public String toString() {
        return "AuthorInfo(authorId=" + this.authorId + ", name=" + this.name + ")";
    }

    /**
     * The id's hash times 31 plus the name's hash, with nulls counting as 0; for example, id "a"
     * with a null name gives 97 * 31 = 3007.
     */
    public int hashCode() {
        String value = this.authorId;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.name;
        return result + (value != null ? value.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AuthorInfo) {
                AuthorInfo info = (AuthorInfo)o;
                // Fields compare null-safely, so two authors with both fields null are equal.
                if (Intrinsics.areEqual(this.authorId, info.authorId) && Intrinsics.areEqual(this.name, info.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public AuthorInfo(String authorId, String name) {
        this.authorId = authorId;
        this.name = name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The id is written before the name, and AuthorInfoCreator reads them back in that same
        // order; swapping either side mixes the two up.
        parcel.writeString(this.authorId);
        parcel.writeString(this.name);
    }

    public static final class AuthorInfoCreator implements Creator {
        public final AuthorInfo createFromParcel(Parcel in) {
            return new AuthorInfo(in.readString(), in.readString());
        }

        public final AuthorInfo[] newArray(int size) {
            return new AuthorInfo[size];
        }
    }
}
