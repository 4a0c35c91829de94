/*
 * Holds five optional taste measures, four as Double and fizziness as Integer, read by Gson and
 * parcelled with a flag int ahead of each value. writeToParcel and the creator walk the fields in
 * the same order: acidity, fizziness, intensity, sweetness, tannin. Because fizziness is the one
 * Integer, the creator must call readInt rather than readDouble for the second value. Equality and
 * hashCode cover all five fields.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TasteStructure implements Parcelable {
    @SerializedName("acidity")
    private final Double acidity;
    @SerializedName("fizziness")
    private final Integer fizziness;
    @SerializedName("intensity")
    private final Double intensity;
    @SerializedName("sweetness")
    private final Double sweetness;
    @SerializedName("tannin")
    private final Double tannin;
    public static final Creator CREATOR = new TasteStructureCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Double value = this.acidity;
        // A null field writes only the 0 flag, so the stream length depends on how many values are
        // present; e.g. all five null writes five ints and nothing else.
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        // Integer, not Double: its value is written with writeInt and must be read with readInt,
        // or every later read lands on the wrong bytes.
        Integer number = this.fizziness;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number.intValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.intensity;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.sweetness;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        value = this.tannin;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value.doubleValue());
        } else {
            parcel.writeInt(0);
        }

    }

    public String toString() {
        return "TasteStructure(acidity=" + this.acidity + ", fizziness=" + this.fizziness + ", intensity=" + this.intensity + ", sweetness=" + this.sweetness + ", tannin=" + this.tannin + ")";
    }

    public int hashCode() {
        Double doubleField = this.acidity;
        // Fold with multiplier 31 over the fields in declaration order, null counting as 0, so all
        // five null gives 0, and with only tannin set the result is tannin's Double hash alone.
        int result = (doubleField != null ? doubleField.hashCode() : 0) * 31;
        Integer integerField = this.fizziness;
        result = (result + (integerField != null ? integerField.hashCode() : 0)) * 31;
        doubleField = this.intensity;
        result = (result + (doubleField != null ? doubleField.hashCode() : 0)) * 31;
        doubleField = this.sweetness;
        result = (result + (doubleField != null ? doubleField.hashCode() : 0)) * 31;
        doubleField = this.tannin;
        return result + (doubleField != null ? doubleField.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TasteStructure) {
                TasteStructure other = (TasteStructure)obj;
                // Each field is compared with equals and two nulls count as a match; for the
                // Doubles this means NaN equals NaN and 0.0 differs from -0.0.
                if (Intrinsics.areEqual(this.acidity, other.acidity) && Intrinsics.areEqual(this.fizziness, other.fizziness) && Intrinsics.areEqual(this.intensity, other.intensity) && Intrinsics.areEqual(this.sweetness, other.sweetness) && Intrinsics.areEqual(this.tannin, other.tannin)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public TasteStructure(Double acidity, Integer fizziness, Double intensity, Double sweetness, Double tannin) {
        this.acidity = acidity;
        this.fizziness = fizziness;
        this.intensity = intensity;
        this.sweetness = sweetness;
        this.tannin = tannin;
    }

    public static final class TasteStructureCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Five flag-then-value reads, the second using readInt for fizziness; the order has to
            // stay in step with writeToParcel.
            return new TasteStructure(in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new TasteStructure[size];
        }
    }
}
