/*
 * Immutable postal address read from JSON by Gson and passed between Android components as a
 * Parcelable. Each of its five string fields may be null, and equals, hashCode and toString all
 * use every field. writeToParcel and AddressCreator must write and read the fields in the same
 * order: country, locality, region, postal code, street.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Address implements Parcelable {
    /**
     * Gson maps JSON keys such as addressCountry onto the shorter field names.
     */
    @SerializedName("addressCountry")
    private final String country;
    @SerializedName("addressLocality")
    private final String locality;
    @SerializedName("addressRegion")
    private final String region;
    @SerializedName("postalCode")
    private final String postalCode;
    @SerializedName("streetAddress")
    private final String streetAddress;
    public static final Creator CREATOR = new AddressCreator();

    public String toString() {
        return "Address(addressCountry=" + this.country + ", addressLocality=" + this.locality + ", " +
                "addressRegion=" + this.region + ", postalCode=" + this.postalCode + ", streetAddress=" + this.streetAddress + ")";
    }

    /**
     * Folds the five hashes left to right, multiplying by 31 between them, with null counting as
     * 0. For example, with only streetAddress "a" set the result is 97, and with only postalCode
     * "a" set it is 97 * 31 = 3007.
     */
    public int hashCode() {
        String value = this.country;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.locality;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.region;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.postalCode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.streetAddress;
        return result + (value != null ? value.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Address) {
                Address address = (Address)o;
                // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
                // unequal.
                if (Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.locality, address.locality) && Intrinsics.areEqual(this.region, address.region) && Intrinsics.areEqual(this.postalCode, address.postalCode) && Intrinsics.areEqual(this.streetAddress, address.streetAddress)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public Address(String country, String locality, String region, String postalCode, String streetAddress) {
        this.country = country;
        this.locality = locality;
        this.region = region;
        this.postalCode = postalCode;
        this.streetAddress = streetAddress;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.country);
        parcel.writeString(this.locality);
        parcel.writeString(this.region);
        parcel.writeString(this.postalCode);
        parcel.writeString(this.streetAddress);
    }

    public static final class AddressCreator implements Creator {
        public final Address createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five reads fill the constructor
            // parameters in the order writeToParcel wrote them.
            return new Address(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        public final Address[] newArray(int size) {
            return new Address[size];
        }
    }
}
