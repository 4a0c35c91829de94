/*
 * Enumerates the kinds a block can take, each carrying a lowercase string that matches its Gson
 * name. It parcels itself as its constant name, and its creator resolves that name back with
 * Enum.valueOf.
 */
package com.galtero.app.android.oscar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum BlockType implements Parcelable {
    @SerializedName("audio")
    AUDIO("audio"),
    @SerializedName("video")
    VIDEO("video"),
    @SerializedName("par")
    PAR("par"),
    @SerializedName("seq")
    SEQ("seq"),
    @SerializedName("image")
    IMAGE("image"),
    @SerializedName("text")
    TEXT("text"),
    @SerializedName("sleep")
    SLEEP("sleep");

    public static final Parcelable.Creator CREATOR = new BlockType_BlockTypeCreator();
    private final String stringRep;

    BlockType(String stringRep) {
        this.stringRep = stringRep;
    }

    public final String getStringRep() {
        return this.stringRep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes name(), for example PAR, not stringRep, so renaming a constant changes what is
        // written.
        parcel.writeString(name());
    }

    public static final class BlockType_BlockTypeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // An unknown name makes Enum.valueOf throw IllegalArgumentException, and a null one a
            // NullPointerException.
            return Enum.valueOf(BlockType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BlockType[size];
        }
    }
}
