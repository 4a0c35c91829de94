/*
 * Holds one crew credit as Gson maps it from JSON, and passes it between Android components as a
 * Parcelable. writeToParcel and CrewParcelCreator.createFromParcel share the field order creditId,
 * department, gender, id, job, name, profilePath. The two Integer fields carry a presence flag,
 * and the Strings rely on writeString's own null handling. Equality and hashing cover all seven
 * fields, and no field is required to be non-null.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StreamingCrew implements Parcelable {
    /**
     * Android finds this by the name CREATOR, and StreamingItem calls it directly when reading its
     * crew list, so it must stay public, static and named CREATOR.
     */
    public static final Creator CREATOR = new CrewParcelCreator();
    @SerializedName("credit_id")
    private final String creditId;
    @SerializedName("department")
    private final String department;
    @SerializedName("gender")
    private final Integer gender;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("job")
    private final String job;
    @SerializedName("name")
    private final String name;
    @SerializedName("profile_path")
    private final String profilePath;

    /**
     * Accepts null for every argument, since nothing here checks the values.
     */
    public StreamingCrew(String creditId, String department, Integer gender, Integer id, String job, String name, String profilePath) {
        this.creditId = creditId;
        this.department = department;
        this.gender = gender;
        this.id = id;
        this.job = job;
        this.name = name;
        this.profilePath = profilePath;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other type give false. Intrinsics.areEqual treats two nulls as equal, so a
        // field that is null on both sides matches.
        if (obj instanceof StreamingCrew) {
            StreamingCrew streamingCrew = (StreamingCrew) obj;
            if (!Intrinsics.areEqual(this.creditId, streamingCrew.creditId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.department, streamingCrew.department)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gender, streamingCrew.gender)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.id, streamingCrew.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.job, streamingCrew.job)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, streamingCrew.name)) {
                return false;
            }
            return Intrinsics.areEqual(this.profilePath, streamingCrew.profilePath);
        }
        return false;
    }

    public int hashCode() {
        // Uses the same fold of hash * 31 + fieldHash in equals' field order, with a null field
        // adding 0. When all seven fields are null the result is 0.
        int lastHash = 0;
        String str = this.creditId;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.department;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Integer num = this.gender;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.id;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        str = this.job;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.name;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.profilePath;
        if (str != null) {
            lastHash = str.hashCode();
        }
        return hashCode + lastHash;
    }

    public String toString() {
        return "StreamingCrew(creditId=" + this.creditId + ", department=" + this.department + ", gender=" + this.gender + ", id=" + this.id + ", job=" + this.job + ", name=" + this.name + ", profilePath=" + this.profilePath + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.creditId);
        parcel.writeString(this.department);
        Integer num = this.gender;
        // gender 3 is written as the ints 1, 3, and a null gender is the single int 0.
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.id;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.job);
        parcel.writeString(this.name);
        parcel.writeString(this.profilePath);
    }

    public static final class CrewParcelCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String creditId = parcel.readString();
            String department = parcel.readString();
            // Each ternary reads the flag before the value, so the number of reads matches what
            // writeToParcel wrote.
            Integer gender = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            // Java evaluates arguments left to right, so the three readString calls yield job,
            // name and profilePath in the order they were written.
            return new StreamingCrew(creditId, department, gender, id, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the given length, typed as StreamingCrew[].
            return new StreamingCrew[size];
        }
    }
}
