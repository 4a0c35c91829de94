/*
 * Holds a shoe product's brand, sizes, genders, categories, price and rating data, filled by Gson
 * through the @SerializedName keys or by the constructor, and carries it across Android Parcels.
 * writeToParcel writes the BaseItem part, then each field in a fixed order. ShoesItemCreator reads
 * the same order back and joins the base part with withBase. Strings and string lists go out
 * without flags because the Parcel calls accept null. The three nullable numbers are preceded by a
 * 0/1 presence int. Equality compares getItemId() only.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Represents a pair of shoes.
 */
public final class ShoesItem extends BaseItem implements Parcelable {
    /**
     * Raw-typed creator that Android looks up by the name CREATOR; it returns ShoesItem objects
     * typed as Object.
     */
    public static final Parcelable.Creator CREATOR = new ShoesItemCreator();
    
    @SerializedName("brand")
    private final String brand;
    @SerializedName("category")
    private final List<String> category;
    @SerializedName("description")
    private final String description;
    @SerializedName("foot_sizes")
    private final List<String> footSizes;
    @SerializedName("genders")
    private final List<String> genders;
    @SerializedName("name")
    private final String name;
    @SerializedName("price")
    private final Float price;
    @SerializedName("rating")
    private final Integer rating;
    @SerializedName("review_count")
    private final Integer reviewCount;
    @SerializedName("super_categories")
    private final List<String> superCategories;
    @SerializedName("uid_url")
    private final String uidUrl;
    @SerializedName("width_values")
    private final List<String> widthValues;

    /**
     * Stores each argument unchanged; the string lists are kept by reference.
     */
    public ShoesItem(String brand, List<String> category, String description, List<String> footSizes, List<String> genders, String name, Float price, Integer rating, Integer reviewCount, List<String> superCategories, String uidUrl, List<String> widthValues) {
        this.brand = brand;
        this.category = category;
        this.description = description;
        this.footSizes = footSizes;
        this.genders = genders;
        this.name = name;
        this.price = price;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.superCategories = superCategories;
        this.uidUrl = uidUrl;
        this.widthValues = widthValues;
    }

    /**
     * Two ShoesItems are equal when getItemId() matches under Objects.equals, with two null ids
     * counting as equal and all other fields ignored; null or another type gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ShoesItem)) {
            return false;
        }
        return Objects.equals(((ShoesItem) other).getItemId(), this.getItemId());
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
        // Prints the fields declared here but not the inherited item id.
        return "ShoesItem(brand=" + this.brand + ", category=" + this.category + ", description=" + this.description + ", footSizes=" + this.footSizes + ", genders=" + this.genders + ", name=" + this.name + ", price=" + this.price + ", rating=" + this.rating + ", reviewCount=" + this.reviewCount + ", superCategories=" + this.superCategories + ", uidUrl=" + this.uidUrl + ", widthValues=" + this.widthValues + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base part must precede the shoe fields, because the creator reads it first.
        super.writeToParcel(parcel, flags);
        // Strings and string lists are written directly; null becomes null again on the read side,
        // so no flag is needed.
        parcel.writeString(this.brand);
        parcel.writeStringList(this.category);
        parcel.writeString(this.description);
        parcel.writeStringList(this.footSizes);
        parcel.writeStringList(this.genders);
        parcel.writeString(this.name);
        // Price is a nullable float: a present price writes 1 then the value, and null writes only
        // 0.
        Float priceValue = this.price;
        if (priceValue != null) {
            parcel.writeInt(1);
            parcel.writeFloat(priceValue.floatValue());
        } else {
            parcel.writeInt(0);
        }

        // The same flag layout holds for rating and reviewCount, in that order.
        Integer intValue = this.rating;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        intValue = this.reviewCount;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        // The last three fields close the parcel and must stay in this order, which the creator
        // mirrors.
        parcel.writeStringList(this.superCategories);
        parcel.writeString(this.uidUrl);
        parcel.writeStringList(this.widthValues);
    }

    /**
     * Reads the parcel back in the order writeToParcel wrote it.
     */
    public static final class ShoesItemCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
            String brand = in.readString();
            List<String> category = in.createStringArrayList();
            String description = in.readString();
            List<String> footSizes = in.createStringArrayList();
            List<String> genders = in.createStringArrayList();
            String name = in.readString();
            Float price;
            // A nonzero flag means a float follows, which is then autoboxed into price; 0 leaves
            // price null.
            if (in.readInt() != 0) {
                price = in.readFloat();
            } else {
                price = null;
            }

            Integer rating;
            // rating is read before reviewCount, matching the write order; both are plain ints, so
            // a swap would go unnoticed.
            if (in.readInt() != 0) {
                rating = in.readInt();
            } else {
                rating = null;
            }

            Integer reviewCount;
            if (in.readInt() != 0) {
                reviewCount = in.readInt();
            } else {
                reviewCount = null;
            }

            List<String> superCategories = in.createStringArrayList();
            String uidUrl = in.readString();
            List<String> widthValues = in.createStringArrayList();
            // Builds the item from the values read, then passes the BaseItem read first to
            // withBase and returns that call's result.
            return new ShoesItem(brand, category, description, footSizes, genders, name, price, rating, reviewCount, superCategories, uidUrl, widthValues).withBase(base);
        }

        /**
         * Returns a ShoesItem array of the given size with every slot null.
         */
        @Override
        public final Object[] newArray(int size) {
            return new ShoesItem[size];
        }
    }
}
