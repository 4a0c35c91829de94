/*
 * Holds the links for an offer, one string per target platform plus a web link, each possibly
 * null, read by Gson and passed through a Parcel as four strings in a fixed order. Equality and
 * hashCode cover all four fields, so two instances match only when every link matches, null
 * matching null.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StreamingUrls implements Parcelable {
    @SerializedName("deeplink_android")
    private final String deeplinkAndroid;
    @SerializedName("deeplink_android_tv")
    private final String deeplinkAndroidTv;
    @SerializedName("deeplink_ios")
    private final String deeplinkIos;
    @SerializedName("standard_web")
    private final String standardWeb;
    public static final Creator CREATOR = new StreamingUrlsCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.deeplinkAndroid);
        parcel.writeString(this.deeplinkAndroidTv);
        parcel.writeString(this.deeplinkIos);
        parcel.writeString(this.standardWeb);
    }

    public String toString() {
        return "StreamingUrls(deeplinkAndroid=" + this.deeplinkAndroid + ", deeplinkAndroidTv=" + this.deeplinkAndroidTv + ", deeplinkIos=" + this.deeplinkIos + ", standardWeb=" + this.standardWeb + ")";
    }

    /**
     * Fold with multiplier 31 over the four fields in declaration order, null counting as 0. With
     * field hashes a, b, c, d the result is ((a*31 + b)*31 + c)*31 + d, so all-null links hash to
     * 0.
     */
    public int hashCode() {
        String field = this.deeplinkAndroid;
        int lastHash = 0;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.deeplinkAndroidTv;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.deeplinkIos;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.standardWeb;
        if (field != null) {
            lastHash = field.hashCode();
        }

        return result + lastHash;
    }

    public boolean equals(Object obj) {
        // The same instance returns true at once; otherwise the object must be a StreamingUrls
        // whose four links are each equal or both null.
        if (this != obj) {
            if (obj instanceof StreamingUrls) {
                StreamingUrls other = (StreamingUrls)obj;
                if (Intrinsics.areEqual(this.deeplinkAndroid, other.deeplinkAndroid) && Intrinsics.areEqual(this.deeplinkAndroidTv, other.deeplinkAndroidTv) && Intrinsics.areEqual(this.deeplinkIos, other.deeplinkIos) && Intrinsics.areEqual(this.standardWeb, other.standardWeb)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public StreamingUrls(String deeplinkAndroid, String deeplinkAndroidTv, String deeplinkIos, String standardWeb) {
        this.deeplinkAndroid = deeplinkAndroid;
        this.deeplinkAndroidTv = deeplinkAndroidTv;
        this.deeplinkIos = deeplinkIos;
        this.standardWeb = standardWeb;
    }

    public static final class StreamingUrlsCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads back the four strings in the order writeToParcel wrote them; swapping any two
            // here would exchange links without any error.
            return new StreamingUrls(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new StreamingUrls[size];
        }
    }
}
