/*
 * Holds one beer's details, read by Gson from the JSON keys in the SerializedName annotations, on
 * top of the shared BaseItem fields, and carries them through Android Parcels. writeToParcel
 * writes BaseItem's part first and then these fields. Creator reads the BaseItem part through
 * BaseItem.CREATOR, then reads these fields in the same order, and attaches the base with
 * withBase. Equality goes by getItemId alone, so two items with the same id but different details
 * count as equal.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BeerItem extends BaseItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("abv")
	private final Integer abv;
	@SerializedName("brewery")
	private final String brewery;
	@SerializedName("buy_url")
	private final String buyUrl;
	@SerializedName("description")
	private final String description;
	@SerializedName("food")
	private final List<String> food;
	@SerializedName("glassware")
	private final List<String> glassware;
	@SerializedName("name")
	private final String name;
	@SerializedName("style")
	private final List<String> style;
	@SerializedName("taste")
	private final List<String> taste;
	@SerializedName("price")
	private final Float price;

	public BeerItem(Integer abv, String brewery, String buyUrl,
					String description, List<String> food, List<String> glassware,
					String name, List<String> style, List<String> taste,
					Float price) {
		// The BaseItem part is built here from fixed arguments; the parcel path restores the real
		// base afterwards through withBase.
		super(null, null, null, null, null, null, null, null, 255, null);
		this.abv = abv;
		this.brewery = brewery;
		this.buyUrl = buyUrl;
		this.description = description;
		this.food = food;
		this.glassware = glassware;
		this.name = name;
		this.style = style;
		this.taste = taste;
		this.price = price;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BeerItem)) {
			return false;
		}
		// Compares only the item ids; Intrinsics.areEqual treats two null ids as equal.
		return Intrinsics.areEqual(((BeerItem) other).getItemId(), getItemId());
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
		return "BeerItem(abv=" + this.abv + ", brewery=" + this.brewery + ", buyUrl=" + this.buyUrl + ", description=" + this.description + ", food=" + this.food + ", glassware=" + this.glassware + ", name=" + this.name + ", style=" + this.style + ", taste=" + this.taste + ", price=" + this.price + ")";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		super.writeToParcel(parcel, flags);
		// A nullable Integer is written as a 1/0 presence flag followed by the value when present:
		// abv 5 gives the ints 1, 5, and null gives a lone 0.
		Integer abv = this.abv;
		if (abv != null) {
			parcel.writeInt(1);
			parcel.writeInt(abv.intValue());
		} else {
			parcel.writeInt(0);
		}
		// Parcel's string and string-list calls carry null themselves, so these fields need no
		// flag.
		parcel.writeString(this.brewery);
		parcel.writeString(this.buyUrl);
		parcel.writeString(this.description);
		parcel.writeStringList(this.food);
		parcel.writeStringList(this.glassware);
		parcel.writeString(this.name);
		parcel.writeStringList(this.style);
		parcel.writeStringList(this.taste);
		Float price = this.price;
		if (price != null) {
			parcel.writeInt(1);
			parcel.writeFloat(price.floatValue());
			// Returns early so the absent-price 0 below is not also written.
			return;
		}
		parcel.writeInt(0);
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
			// Java evaluates arguments left to right, so the reads follow the constructor's
			// parameter order, which matches the write order; reordering either side would
			// misalign every field after the change.
			return new BeerItem(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readString(), in.readString(), in.createStringArrayList(), in.createStringArrayList(), in.readString(), in.createStringArrayList(), in.createStringArrayList(), in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null).withBase(base);
		}

		@Override
		public final Object[] newArray(int size) {
			return new BeerItem[size];
		}
	}
}
