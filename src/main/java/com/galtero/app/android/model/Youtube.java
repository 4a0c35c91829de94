/*
 * A video reference of four strings (name, size, source, type), filled by Gson from the matching
 * JSON keys and written to and read from a Parcel. writeToParcel writes the four strings in field
 * order, and YoutubeCreator reads them back through the constructor, whose parameters follow that
 * same order. Equality and hashing compare all four strings null-safely.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Youtube implements Parcelable {
    public static final Parcelable.Creator CREATOR = new YoutubeCreator();
    @SerializedName("name")
    private final String name;
    @SerializedName("size")
    private final String size;
    @SerializedName("source")
    private final String source;
    @SerializedName("type")
    private final String type;

    public Youtube(String name, String size, String source, String type) {
        this.name = name;
        this.size = size;
        this.source = source;
        this.type = type;
    }

    public static final class YoutubeCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates arguments left to right, so the four reads fill name, size, source
            // and type in the order writeToParcel wrote them; readString gives null where null was
            // written.
            return new Youtube(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Youtube[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Youtube) {
                Youtube youtube = (Youtube) obj;
                // Every field pair must match, with null equal only to null.
                if (!Intrinsics.areEqual(this.name, youtube.name) || !Intrinsics.areEqual(this.size, youtube.size) || !Intrinsics.areEqual(this.source, youtube.source) || !Intrinsics.areEqual(this.type, youtube.type)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int lastHash = 0;
        // A fold with multiplier 31 and null counting as 0: only type "a" gives 97, and only name
        // "a" gives 97 * 31^3 = 2889727.
        int withName = (name != null ? name.hashCode() : 0) * 31;
        String size = this.size;
        int withSize = (withName + (size != null ? size.hashCode() : 0)) * 31;
        String source = this.source;
        int withSource = (withSize + (source != null ? source.hashCode() : 0)) * 31;
        String type = this.type;
        if (type != null) {
            lastHash = type.hashCode();
        }
        return withSource + lastHash;
    }

    @Override
    public String toString() {
        return "Youtube(name=" + this.name + ", size=" + this.size + ", source=" + this.source + ", type=" + this.type + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // This order must match the constructor's parameter order, which YoutubeCreator relies on.
        parcel.writeString(this.name);
        parcel.writeString(this.size);
        parcel.writeString(this.source);
        parcel.writeString(this.type);
    }
}
