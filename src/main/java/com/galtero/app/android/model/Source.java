/*
 * Pairs a URI with a display name taken from the JSON key "title", and carries both through
 * Parcels as two strings. Unlike the item classes, it bases equality and hashing on both fields.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A source reference made of a URI and a title.
 */
public final class Source implements Parcelable {
    /**
     * Raw-typed creator that Android looks up by the name CREATOR; it returns Source objects typed
     * as Object.
     */
    public static final Parcelable.Creator CREATOR = new SourceCreator();
    
    @SerializedName("uri")
    private final String uri;
    @SerializedName("title")
    private final String sourceName;

    public Source(String uri, String sourceName) {
        this.uri = uri;
        this.sourceName = sourceName;
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same reference is equal at once; otherwise both uri and sourceName must match under
     * Objects.equals, with null equal to null.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Source) {
                Source source = (Source) other;
                if (Objects.equals(this.uri, source.uri) && Objects.equals(this.sourceName, source.sourceName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines 31 * hash(uri) + hash(sourceName), with null counting as 0, so both null gives
        // 0; equal Sources therefore hash alike, and overflow simply wraps.
        String text = this.uri;
        int nameHash = 0;
        int result;
        if (text != null) {
            result = text.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        text = this.sourceName;
        if (text != null) {
            nameHash = text.hashCode();
        }

        return result + nameHash;
    }

    @Override
    public String toString() {
        return "Source(uri=" + this.uri + ", sourceName=" + this.sourceName + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // uri goes first; the creator depends on this order.
        parcel.writeString(this.uri);
        parcel.writeString(this.sourceName);
    }

    public static final class SourceCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills uri and the
            // second fills sourceName, matching the write order.
            return new Source(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Source[size];
        }
    }
}
