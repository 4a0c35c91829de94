/*
 * Holds a restaurant's address, location, opening hours, price range and contact details, filled
 * by Gson through the @SerializedName keys or by the constructor, and carries them across Android
 * Parcels. writeToParcel writes the BaseItem part first, then every field in a fixed order.
 * RestaurantItemCreator reads them back in that order and joins the base part with withBase.
 * Nested Address and Location objects and the Hour list are preceded by a 0/1 presence int and
 * written by their own writeToParcel. Equality compares getItemId() only.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Represents a restaurant.
 */
public final class RestaurantItem extends BaseItem implements Parcelable {
    /**
     * Raw-typed creator that Android looks up by the name CREATOR; it returns RestaurantItem
     * objects typed as Object.
     */
    public static final Parcelable.Creator CREATOR = new RestaurantItemCreator();
    
    @SerializedName("address")
    private final Address address;
    @SerializedName("distance")
    private final Float distance;
    @SerializedName("features")
    private final List<String> features;
    @SerializedName("hours")
    private final List<Hour> hours;
    @SerializedName("labels")
    private final List<String> labels;
    @SerializedName("location")
    private final Location location;
    @SerializedName("meals")
    private final List<String> meals;
    @SerializedName("name")
    private final String name;
    @SerializedName("price_max")
    private final Integer priceMax;
    @SerializedName("price_min")
    private final Integer priceMin;
    /**
     * Filled from the JSON key "price_str"; nothing here ties it to priceMin or priceMax.
     */
    @SerializedName("price_str")
    private final String priceString;
    @SerializedName("telephone")
    private final String telephone;
    @SerializedName("website")
    private final String website;

    /**
     * Stores each argument as is, nulls included; lists and nested objects are kept by reference,
     * not copied.
     */
    public RestaurantItem(Address address, Float distance, List<String> features, List<Hour> hours, List<String> labels, Location location, List<String> meals, String name, Integer priceMax, Integer priceMin, String priceString, String telephone, String website) {
        this.address = address;
        this.distance = distance;
        this.features = features;
        this.hours = hours;
        this.labels = labels;
        this.location = location;
        this.meals = meals;
        this.name = name;
        this.priceMax = priceMax;
        this.priceMin = priceMin;
        this.priceString = priceString;
        this.telephone = telephone;
        this.website = website;
    }

    /**
     * Restaurants are equal when getItemId() matches under Objects.equals, two null ids included,
     * regardless of name, address or any other field; null or a non-RestaurantItem gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RestaurantItem)) {
            return false;
        }
        return Objects.equals(((RestaurantItem) other).getItemId(), this.getItemId());
    }

    /**
     * Hashes getItemId() alone, the one field equals compares, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Prints the fields declared here but not the item id; priceString appears under the label
        // priceStr.
        return "RestaurantItem(address=" + this.address + ", distance=" + this.distance + ", features=" + this.features + ", hours=" + this.hours + ", labels=" + this.labels + ", location=" + this.location + ", meals=" + this.meals + ", name=" + this.name + ", priceMax=" + this.priceMax + ", priceMin=" + this.priceMin + ", priceStr=" + this.priceString + ", telephone=" + this.telephone + ", website=" + this.website + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base part first, matching the creator's first call to BaseItem.CREATOR.
        super.writeToParcel(parcel, flags);
        // A present address writes 1 and then its own parcel data, and a null one writes only 0;
        // Address.CREATOR reads the nested data back.
        Address addressValue = this.address;
        if (addressValue != null) {
            parcel.writeInt(1);
            addressValue.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // Nullable float, written as flag 1 and the value, or 0 alone.
        Float distanceValue = this.distance;
        if (distanceValue != null) {
            parcel.writeInt(1);
            parcel.writeFloat(distanceValue.floatValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeStringList(this.features);
        // Flag, size, then each Hour's data with no per-element flag; a null element throws
        // NullPointerException at hour.writeToParcel.
        List<Hour> hourList = this.hours;
        if (hourList != null) {
            parcel.writeInt(1);
            parcel.writeInt(hourList.size());
            for (Hour hour : hourList) {
                hour.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeStringList(this.labels);
        // Same flag-then-nested-data layout as address, read back with Location.CREATOR.
        Location locationValue = this.location;
        if (locationValue != null) {
            parcel.writeInt(1);
            locationValue.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeStringList(this.meals);
        parcel.writeString(this.name);
        // priceMax goes before priceMin on both sides; since both are ints, swapping the order on
        // one side only would silently swap the two prices rather than fail.
        Integer price = this.priceMax;
        if (price != null) {
            parcel.writeInt(1);
            parcel.writeInt(price.intValue());
        } else {
            parcel.writeInt(0);
        }

        price = this.priceMin;
        if (price != null) {
            parcel.writeInt(1);
            parcel.writeInt(price.intValue());
        } else {
            parcel.writeInt(0);
        }

        // The last three strings carry no flag because writeString accepts null.
        parcel.writeString(this.priceString);
        parcel.writeString(this.telephone);
        parcel.writeString(this.website);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them.
     */
    public static final class RestaurantItemCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
            // A nonzero flag means a nested Address follows; 0 yields null and consumes nothing
            // more.
            Address address = in.readInt() != 0 ? (Address) Address.CREATOR.createFromParcel(in) : null;
            Float distance = in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null;
            ArrayList<String> features = in.createStringArrayList();
            ArrayList<Hour> hours;
            // Reads the count and builds that many Hours through Hour.CREATOR; count 0 gives an
            // empty list, flag 0 gives null.
            if (in.readInt() != 0) {
                int count = in.readInt();
                hours = new ArrayList<>(count);
                for (; count != 0; count--) {
                    hours.add((Hour) Hour.CREATOR.createFromParcel(in));
                }
            } else {
                hours = null;
            }
            ArrayList<String> labels = in.createStringArrayList();
            Location location = in.readInt() != 0 ? (Location) Location.CREATOR.createFromParcel(in) : null;
            ArrayList<String> meals = in.createStringArrayList();
            String name = in.readString();
            Integer priceMax = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            Integer priceMin = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String priceString = in.readString();
            String telephone = in.readString();
            String website = in.readString();
            // Attaches the BaseItem read first by passing it to withBase and returns what that
            // call returns.
            return new RestaurantItem(address, distance, features, hours, labels, location, meals, name, priceMax,
                    priceMin, priceString, telephone, website).withBase(base);
        }

        /**
         * Returns a RestaurantItem array of the given size with all slots null.
         */
        @Override
        public final Object[] newArray(int size) {
            return new RestaurantItem[size];
        }
    }
}
