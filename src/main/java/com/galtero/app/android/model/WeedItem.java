/*
 * An item record that Gson fills from JSON and that is written to and read from a Parcel.
 * writeToParcel lets BaseItem write its part first, then writes this class's fields in declaration
 * order; WeedItemCreator reads BaseItem's part through BaseItem.CREATOR, reads the rest in the
 * same order and hands the base to withBase. Nullable numbers and lists each sit behind an int
 * flag, 1 present and 0 absent, and list elements carry their own flag. Equality and hashing
 * ignore these fields and go by item id.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WeedItem extends BaseItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new WeedItemCreator();
    @SerializedName("category")
    private final String category;
    @SerializedName("conditions")
    private final List<Condition> conditions;
    @SerializedName("description_plain")
    private final String descriptionPlain;
    @SerializedName("flavors")
    private final List<Flavor> flavors;
    @SerializedName("name")
    private final String name;
    @SerializedName("negatives")
    private final List<Negative> negatives;
    /**
     * Boxed so a missing value stays null; it is parceled behind a presence flag.
     */
    @SerializedName("rating")
    private final Double rating;
    @SerializedName("reviewCount")
    private final Integer reviewCount;
    @SerializedName("symptoms")
    private final List<Symptom> symptoms;
    @SerializedName("thumbnail_photos")
    private final List<String> thumbnailPhotos;

    /**
     * Every field may be null. Nothing here checks them, and the parcel code accepts null.
     */
    public WeedItem(String category, List<Condition> conditions, String descriptionPlain, List<Flavor> flavors, String name, List<Negative> negatives, Double rating, Integer reviewCount, List<Symptom> symptoms, List<String> thumbnailPhotos) {
        // base fields are left to their defaults
        super(null, null, null, null, null, null, null, null, 255, null);
        this.category = category;
        this.conditions = conditions;
        this.descriptionPlain = descriptionPlain;
        this.flavors = flavors;
        this.name = name;
        this.negatives = negatives;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.symptoms = symptoms;
        this.thumbnailPhotos = thumbnailPhotos;
    }

    public static final class WeedItemCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Must come first, because writeToParcel calls super.writeToParcel before writing
            // anything else, so the base fields sit at the front of the parcel.
            BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(parcel);
            String category = parcel.readString();
            List conditions = null;
            // Outer flag 0 means the list was null and nothing more was written for it; otherwise
            // the size follows, then each element behind its own flag, so a null element comes
            // back as null instead of being dropped.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                conditions = new ArrayList(count);
                // Counts down from the stored size; a size of 0 yields an empty list, which stays
                // distinct from the null list above.
                while (count != 0) {
                    conditions.add(parcel.readInt() != 0 ? (Condition) Condition.CREATOR.createFromParcel(parcel) : null);
                    count--;
                }
            }
            String descriptionPlain = parcel.readString();
            List flavors = null;
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                flavors = new ArrayList(count);
                while (count != 0) {
                    flavors.add(parcel.readInt() != 0 ? (Flavor) Flavor.CREATOR.createFromParcel(parcel) : null);
                    count--;
                }
            }
            String name = parcel.readString();
            List negatives = null;
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                negatives = new ArrayList(count);
                while (count != 0) {
                    negatives.add(parcel.readInt() != 0 ? (Negative) Negative.CREATOR.createFromParcel(parcel) : null);
                    count--;
                }
            }
            // symptoms is declared here but read only after rating and reviewCount, because
            // writeToParcel writes those two before the symptoms list.
            List symptoms = null;
            // Flag then value: a written 1 followed by 4.5 gives Double 4.5, while a lone 0 gives
            // null and no double is consumed.
            Double rating = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
            Integer reviewCount = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                symptoms = new ArrayList(count);
                while (count != 0) {
                    symptoms.add(parcel.readInt() != 0 ? (Symptom) Symptom.CREATOR.createFromParcel(parcel) : null);
                    count--;
                }
            }
            // The thumbnail list is read last, matching the writeStringList call that ends
            // writeToParcel; the base read at the start is passed to withBase on the new item and
            // that call's result is returned.
            return new WeedItem(category, conditions, descriptionPlain, flavors, name, negatives, rating, reviewCount, symptoms, parcel.createStringArrayList()).withBase(base);
        }

        @Override
        public final Object[] newArray(int size) {
            return new WeedItem[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-WeedItem argument fails instanceof and returns false; otherwise only the
        // item ids are compared, so two items with the same id but different names or ratings are
        // equal.
        if (!(obj instanceof WeedItem)) {
            return false;
        }
        return Intrinsics.areEqual(((WeedItem) obj).getItemId(), getItemId());
    }

    @Override
    public int hashCode() {
        // Hashes getItemId() alone, the one field equals compares, so equal items hash alike.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Lists the item's own fields only; the item id that equals relies on does not appear.
        return "WeedItem(category=" + this.category + ", conditions=" + this.conditions + ", descriptionPlain=" + this.descriptionPlain + ", flavors=" + this.flavors + ", name=" + this.name + ", negatives=" + this.negatives + ", rating=" + this.rating + ", reviewCount=" + this.reviewCount + ", symptoms=" + this.symptoms + ", thumbnailPhotos=" + this.thumbnailPhotos + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Must stay the first write, matching the read order in WeedItemCreator.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.category);
        List<Condition> conditions = this.conditions;
        if (conditions != null) {
            // Layout per list: flag 1, size, then a flag and body per element; for example
            // conditions [c, null] writes 1, 2, 1, c's fields, 0. A null list writes just 0.
            parcel.writeInt(1);
            parcel.writeInt(conditions.size());
            for (Condition condition : conditions) {
                if (condition != null) {
                    parcel.writeInt(1);
                    // Nested items are written with flags 0 whatever flags were passed in.
                    condition.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.descriptionPlain);
        List<Flavor> flavors = this.flavors;
        if (flavors != null) {
            parcel.writeInt(1);
            parcel.writeInt(flavors.size());
            for (Flavor flavor : flavors) {
                if (flavor != null) {
                    parcel.writeInt(1);
                    flavor.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.name);
        List<Negative> negatives = this.negatives;
        if (negatives != null) {
            parcel.writeInt(1);
            parcel.writeInt(negatives.size());
            for (Negative negative : negatives) {
                if (negative != null) {
                    parcel.writeInt(1);
                    negative.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        // Boxed numbers use the same 1-then-value or lone-0 scheme as the lists, without a size.
        Double rating = this.rating;
        if (rating != null) {
            parcel.writeInt(1);
            parcel.writeDouble(rating.doubleValue());
        } else {
            parcel.writeInt(0);
        }
        Integer reviewCount = this.reviewCount;
        if (reviewCount != null) {
            parcel.writeInt(1);
            parcel.writeInt(reviewCount.intValue());
        } else {
            parcel.writeInt(0);
        }
        List<Symptom> symptoms = this.symptoms;
        if (symptoms != null) {
            parcel.writeInt(1);
            parcel.writeInt(symptoms.size());
            for (Symptom symptom : symptoms) {
                if (symptom != null) {
                    parcel.writeInt(1);
                    symptom.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        // No presence flag here: writeStringList records a null list itself, and
        // createStringArrayList turns it back into null.
        parcel.writeStringList(this.thumbnailPhotos);
    }
}
