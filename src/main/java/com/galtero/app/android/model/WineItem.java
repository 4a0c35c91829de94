/*
 * A wine record that Gson fills from JSON and that is written to and read from a Parcel. Each
 * parcel starts with BaseItem's part, written by super.writeToParcel and read back by
 * BaseItem.CREATOR, followed by this class's fields. Nullable boxed numbers and the nested
 * TasteStructure sit behind an int flag (1 present, 0 absent), the TasteFlavor list adds a size
 * and a flag per element, and string lists rely on writeStringList. Equality and hashing use only
 * the item id.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel layout is BaseItem's fields, then abv through year in declaration order. WineItemCreator
 * must read them in exactly that order.
 */
public final class WineItem extends BaseItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new WineItemCreator();
    /**
     * Float, so it is parceled with writeFloat and readFloat; changing its type needs both sides
     * changed together.
     */
    @SerializedName("abv")
    private final Float abv;
    @SerializedName("acidity")
    private final Integer acidity;
    @SerializedName("body")
    private final Integer body;
    @SerializedName("bottle_price")
    private final Double bottlePrice;
    @SerializedName("country_name")
    private final String countryName;
    @SerializedName("food")
    private final List<String> food;
    @SerializedName("grapes")
    private final List<String> grapes;
    @SerializedName("labels_count")
    private final Integer labelsCount;
    @SerializedName("name")
    private final String name;
    @SerializedName("region_name")
    private final String regionName;
    @SerializedName("style_name")
    private final String styleName;
    @SerializedName("style_regional_name")
    private final String styleRegionalName;
    @SerializedName("style_varietal_name")
    private final String styleVarietalName;
    @SerializedName("taste_flavor")
    private final List<TasteFlavor> tasteFlavor;
    /**
     * A single nested Parcelable, parceled behind one presence flag with no size.
     */
    @SerializedName("taste_structure")
    private final TasteStructure tasteStructure;
    @SerializedName("winery_name")
    private final String wineryName;
    @SerializedName("year")
    private final Integer year;

    public WineItem(Float abv, Integer acidity, Integer body, Double bottlePrice, String countryName, List<String> food, List<String> grapes, Integer labelsCount, String name, String regionName, String styleName, String styleRegionalName, String styleVarietalName, List<TasteFlavor> tasteFlavor, TasteStructure tasteStructure, String wineryName, Integer year) {
        // base fields are left to their defaults
        super(null, null, null, null, null, null, null, null, 255, null);
        this.abv = abv;
        this.acidity = acidity;
        this.body = body;
        this.bottlePrice = bottlePrice;
        this.countryName = countryName;
        this.food = food;
        this.grapes = grapes;
        this.labelsCount = labelsCount;
        this.name = name;
        this.regionName = regionName;
        this.styleName = styleName;
        this.styleRegionalName = styleRegionalName;
        this.styleVarietalName = styleVarietalName;
        this.tasteFlavor = tasteFlavor;
        this.tasteStructure = tasteStructure;
        this.wineryName = wineryName;
        this.year = year;
    }

    public static final class WineItemCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(parcel);
            // Each boxed number reads its flag first, and flag 0 yields null and consumes nothing
            // more; for example abv absent then acidity 3 reads 0, then 1, 3.
            Float abv = parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null;
            Integer acidity = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            Integer body = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            Double bottlePrice = parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null;
            String countryName = parcel.readString();
            // No flag precedes string lists; createStringArrayList returns null where
            // writeStringList was given null.
            List<String> food = parcel.createStringArrayList();
            List<String> grapes = parcel.createStringArrayList();
            Integer labelsCount = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String name = parcel.readString();
            String regionName = parcel.readString();
            String styleName = parcel.readString();
            String styleRegionalName = parcel.readString();
            String styleVarietalName = parcel.readString();
            List tasteFlavor = null;
            // Same layout as writeToParcel's tasteFlavor block: flag, size, then a flag per
            // element, so null elements stay in place as null.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                tasteFlavor = new ArrayList(count);
                while (count != 0) {
                    tasteFlavor.add(parcel.readInt() != 0 ? (TasteFlavor) TasteFlavor.CREATOR.createFromParcel(parcel) : null);
                    count--;
                }
            }
            // The last three constructor arguments read tasteStructure, wineryName and year
            // straight from the parcel; Java evaluates arguments left to right, so they are
            // consumed in write order, and reordering the constructor's parameters would break
            // this. The base read first is passed to withBase and that call's result is returned.
            return new WineItem(abv, acidity, body, bottlePrice, countryName, food, grapes, labelsCount, name, regionName, styleName, styleRegionalName, styleVarietalName, tasteFlavor, parcel.readInt() != 0 ? (TasteStructure) TasteStructure.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null).withBase(base);
        }

        @Override
        public final Object[] newArray(int size) {
            return new WineItem[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A null or foreign argument fails instanceof; otherwise only item ids are compared, so
        // two wines with equal ids but different years are equal.
        if (!(obj instanceof WineItem)) {
            return false;
        }
        return Intrinsics.areEqual(((WineItem) obj).getItemId(), getItemId());
    }

    @Override
    public int hashCode() {
        // Hashes getItemId() alone, the one field equals compares, so equal items hash alike.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Shows only WineItem's own fields; the item id used by equals is not included.
        return "WineItem(abv=" + this.abv + ", acidity=" + this.acidity + ", body=" + this.body + ", bottlePrice=" + this.bottlePrice + ", countryName=" + this.countryName + ", food=" + this.food + ", grapes=" + this.grapes + ", labelsCount=" + this.labelsCount + ", name=" + this.name + ", regionName=" + this.regionName + ", styleName=" + this.styleName + ", styleRegionalName=" + this.styleRegionalName + ", styleVarietalName=" + this.styleVarietalName + ", tasteFlavor=" + this.tasteFlavor + ", tasteStructure=" + this.tasteStructure + ", wineryName=" + this.wineryName + ", year=" + this.year + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Must remain the first write, since WineItemCreator reads BaseItem's part before anything
        // else.
        super.writeToParcel(parcel, flags);
        Float abv = this.abv;
        // A present value writes 1 and then the value, an absent one writes a lone 0; for example
        // abv 13.5 writes 1, 13.5.
        if (abv != null) {
            parcel.writeInt(1);
            parcel.writeFloat(abv.floatValue());
        } else {
            parcel.writeInt(0);
        }
        Integer acidity = this.acidity;
        if (acidity != null) {
            parcel.writeInt(1);
            parcel.writeInt(acidity.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer body = this.body;
        if (body != null) {
            parcel.writeInt(1);
            parcel.writeInt(body.intValue());
        } else {
            parcel.writeInt(0);
        }
        Double bottlePrice = this.bottlePrice;
        if (bottlePrice != null) {
            parcel.writeInt(1);
            parcel.writeDouble(bottlePrice.doubleValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.countryName);
        // writeStringList handles a null list on its own, so food and grapes get no extra flag.
        parcel.writeStringList(this.food);
        parcel.writeStringList(this.grapes);
        Integer labelsCount = this.labelsCount;
        if (labelsCount != null) {
            parcel.writeInt(1);
            parcel.writeInt(labelsCount.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.name);
        parcel.writeString(this.regionName);
        parcel.writeString(this.styleName);
        parcel.writeString(this.styleRegionalName);
        parcel.writeString(this.styleVarietalName);
        List<TasteFlavor> tasteFlavor = this.tasteFlavor;
        if (tasteFlavor != null) {
            // A null list writes only 0; otherwise 1, the size, then per element either 1 and its
            // fields or a lone 0. For example [f, null] writes 1, 2, 1, f's fields, 0.
            parcel.writeInt(1);
            parcel.writeInt(tasteFlavor.size());
            for (TasteFlavor flavor : tasteFlavor) {
                if (flavor != null) {
                    parcel.writeInt(1);
                    // Nested objects are written with flags 0, not the caller's flags.
                    flavor.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        TasteStructure tasteStructure = this.tasteStructure;
        if (tasteStructure != null) {
            parcel.writeInt(1);
            // TasteStructure writes its own fields; its Creator must read them back in the same
            // order for the following wineryName read to line up.
            tasteStructure.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.wineryName);
        Integer year = this.year;
        if (year != null) {
            parcel.writeInt(1);
            parcel.writeInt(year.intValue());
            // The early return skips the absent-marker write, so each branch writes exactly one
            // flag.
            return;
        }
        parcel.writeInt(0);
    }
}
