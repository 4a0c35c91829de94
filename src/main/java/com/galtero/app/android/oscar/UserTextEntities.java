/*
 * Holds a span of user text, given by start and end offsets, plus a negated flag. Gson reads it
 * from JSON through the keys start, end and negated, and it passes between Android components as a
 * Parcelable. Equality and hashing use all three fields, and the parcel format writes them in the
 * same order the creator reads them back.
 */
package com.galtero.app.android.oscar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserTextEntities implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    public UserTextEntities(int endOffset, boolean negated, int startOffset) {
        this.endOffset = endOffset;
        this.negated = negated;
        this.startOffset = startOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserTextEntities) {
                // Objects are equal only when all three fields match; a null or any other type
                // fails the instanceof check and gives false.
                if (this.endOffset != ((UserTextEntities) other).endOffset || this.negated != ((UserTextEntities) other).negated || this.startOffset != ((UserTextEntities) other).startOffset) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int endHash = Integer.hashCode(this.endOffset);
        boolean flag = this.negated;
        int negatedHash = 0;
        if (flag) {
            negatedHash = 1;
        }

        // Each field is folded in with the factor 31, and Integer.hashCode returns the int itself,
        // so end 5, negated true, start 2 gives (5*31+1)*31+2 = 4838.
        return (endHash * 31 + negatedHash) * 31 + Integer.hashCode(this.startOffset);
    }

    @Override
    public String toString() {
        return "UserTextEntities(end=" + this.endOffset + ", negated=" + this.negated + ", start=" + this.startOffset + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");

        parcel.writeInt(endOffset);
        // The boolean travels as an int: 1 for true, 0 for false.
        parcel.writeInt(negated ? 1 : 0);
        parcel.writeInt(startOffset);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the three reads match the write order
            // end, negated, start; any nonzero middle int reads as true.
            return new UserTextEntities(in.readInt(), in.readInt() != 0, in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserTextEntities[size];
        }
    }

    @SerializedName("end")
    private final int endOffset;
    @SerializedName("negated")
    private final boolean negated;
    @SerializedName("start")
    private final int startOffset;
}
