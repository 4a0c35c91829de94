/*
 * Holds one cast credit as Gson maps it from JSON keys such as cast_id and profile_path, and
 * carries it between Android components as a Parcelable. writeToParcel and
 * CastParcelCreator.createFromParcel share one fixed field order (castId, character, creditId,
 * gender, id, name, order, profilePath), so a change on either side must be made on the other.
 * Equality and hashing cover all eight fields, and name is the one field the constructor refuses
 * as null.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StreamingCast implements Parcelable {
    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a Parcel, and
     * StreamingItem calls it directly for its cast list, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator CREATOR = new CastParcelCreator();
    @SerializedName("cast_id")
    private final Integer castId;
    @SerializedName("character")
    private final String character;
    @SerializedName("credit_id")
    private final String creditId;
    @SerializedName("gender")
    private final Integer gender;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("order")
    private final Integer order;
    @SerializedName("profile_path")
    private final String profilePath;

    public StreamingCast(Integer castId, String character, String creditId, Integer gender, Integer id, String name, Integer order, String profilePath) {
        // This throws at once if name is null. Every instance made through this constructor,
        // including each one rebuilt from a Parcel, therefore has a non-null name.
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.castId = castId;
        this.character = character;
        this.creditId = creditId;
        this.gender = gender;
        this.id = id;
        this.name = name;
        this.order = order;
        this.profilePath = profilePath;
    }

    /**
     * No flags are set because none of the fields holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other type fall through to false. Intrinsics.areEqual treats two nulls as
        // equal, so a field that is null on both sides matches.
        if (obj instanceof StreamingCast) {
            StreamingCast streamingCast = (StreamingCast) obj;
            if (!Intrinsics.areEqual(this.castId, streamingCast.castId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.character, streamingCast.character)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.creditId, streamingCast.creditId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gender, streamingCast.gender)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.id, streamingCast.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, streamingCast.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.order, streamingCast.order)) {
                return false;
            }
            return Intrinsics.areEqual(this.profilePath, streamingCast.profilePath);
        }
        return false;
    }

    public int hashCode() {
        // Folds the fields in equals' order as hash = hash * 31 + fieldHash, and a null field adds
        // 0. For example, castId 2 with every other field null gives 2 * 31^7.
        int lastHash = 0;
        Integer num = this.castId;
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.character;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.creditId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        num = this.gender;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.id;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        str = this.name;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        num = this.order;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        str = this.profilePath;
        if (str != null) {
            lastHash = str.hashCode();
        }
        return hashCode + lastHash;
    }

    public String toString() {
        return "StreamingCast(castId=" + this.castId + ", character=" + this.character + ", creditId=" + this.creditId + ", gender=" + this.gender + ", id=" + this.id + ", name=" + this.name + ", order=" + this.order + ", profilePath=" + this.profilePath + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Integer num = this.castId;
        // Each nullable Integer is written as a presence flag, followed by the value only when
        // present. castId 7 becomes the ints 1, 7, and a null castId is the single int 0.
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        // writeString records null itself, so the String fields need no flag.
        parcel.writeString(this.character);
        parcel.writeString(this.creditId);
        num = this.gender;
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
        parcel.writeString(this.name);
        num = this.order;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.profilePath);
    }

    public static final class CastParcelCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Integer order = null;
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // The flag is read first, and the value is read only when the flag is non-zero, which
            // matches the variable-length layout writeToParcel produced.
            Integer castId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String character = parcel.readString();
            String creditId = parcel.readString();
            Integer gender = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            Integer id = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String name = parcel.readString();
            // order starts as null and is set only when its flag is non-zero.
            if (parcel.readInt() != 0) {
                order = Integer.valueOf(parcel.readInt());
            }
            // The trailing readString runs as the last argument, after order has been read, so it
            // yields profilePath.
            return new StreamingCast(castId, character, creditId, gender, id, name, order, parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the given length, typed as StreamingCast[].
            return new StreamingCast[size];
        }
    }
}
