/*
 * Pairs a symptom name with an optional numeric score, mapped by Gson and parcelled as a string
 * followed by a flagged double. Equality and hashCode use both fields, and either may be null.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Symptom implements Parcelable {
    @SerializedName("name")
    private final String name;
    @SerializedName("score")
    private final Double score;
    public static final Creator CREATOR = new SymptomCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name);
        // The 1/0 flag lets the creator tell a missing score from a real 0.0, since a bare double
        // cannot hold null.
        Double value = this.score;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

    }

    public String toString() {
        return "Symptom(name=" + this.name + ", score=" + this.score + ")";
    }

    public int hashCode() {
        String nameField = this.name;
        // Name hash times 31 plus score hash; with both fields null the result is 0.
        int result = (nameField != null ? nameField.hashCode() : 0) * 31;
        Double scoreField = this.score;
        return result + (scoreField != null ? scoreField.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Symptom) {
                Symptom other = (Symptom)obj;
                // Scores are compared with Double.equals, so NaN matches NaN and 0.0 does not
                // match -0.0.
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.score, other.score)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public Symptom(String name, Double score) {
        this.name = name;
        this.score = score;
    }

    public static final class SymptomCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the name first, then the flag, then the double only when the flag is non-zero,
            // in step with writeToParcel.
            return new Symptom(in.readString(), in.readInt() != 0 ? in.readDouble() : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Symptom[size];
        }
    }
}
