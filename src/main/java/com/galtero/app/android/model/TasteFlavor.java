/*
 * Describes a flavor group with an optional count and score, filled by Gson and parcelled as
 * flag-prefixed ints around the group string. Equality and hashCode cover all three fields. The
 * write order (count, group, score) is the order the creator reads them back.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TasteFlavor implements Parcelable {
    @SerializedName("count")
    private final Integer count;
    @SerializedName("group")
    private final String group;
    @SerializedName("score")
    private final Integer score;
    public static final Creator CREATOR = new TasteFlavorCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Each nullable Integer is written as a flag int and, only when present, its value, so the
        // stream holds one or two ints per field.
        Integer value = this.count;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value.intValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.group);
        value = this.score;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value.intValue());
        } else {
            parcel.writeInt(0);
        }

    }

    public String toString() {
        return "TasteFlavor(count=" + this.count + ", group=" + this.group + ", score=" + this.score + ")";
    }

    public int hashCode() {
        Integer integerField = this.count;
        // Fold with multiplier 31 in field order: for count 1, group null and score 2 it gives
        // (1*31 + 0)*31 + 2 = 963, since an Integer hashes to its own value.
        int result = (integerField != null ? integerField.hashCode() : 0) * 31;
        String stringField = this.group;
        int next = (result + (stringField != null ? stringField.hashCode() : 0)) * 31;
        integerField = this.score;
        return next + (integerField != null ? integerField.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TasteFlavor) {
                TasteFlavor other = (TasteFlavor)obj;
                if (Intrinsics.areEqual(this.count, other.count) && Intrinsics.areEqual(this.group, other.group) && Intrinsics.areEqual(this.score, other.score)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public TasteFlavor(Integer count, String group, Integer score) {
        this.count = count;
        this.group = group;
        this.score = score;
    }

    public static final class TasteFlavorCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Each ternary reads its flag before its value, and Java evaluates the arguments left
            // to right, so the reads match the order of writeToParcel.
            return new TasteFlavor(in.readInt() != 0 ? in.readInt() : null, in.readString(), in.readInt() != 0 ? in.readInt() : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new TasteFlavor[size];
        }
    }
}
