/*
 * Holds one game's details, which Gson fills from JSON, on top of the shared BaseItem fields, and
 * carries them through Android Parcels. The fields are mutable so that Creator can set them one by
 * one on a new instance before attaching the parcelled base with withBase. writeInteger and
 * readInteger encode each nullable Integer the same way on both sides. Equality and hashing go by
 * getItemId only.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GamingItem extends BaseItem implements Parcelable {

	/**
	 * Its own CREATOR, so a parcel gives back a GamingItem with its fields rather than a plain
	 * BaseItem.
	 */
	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("date")
	private String date;
	@SerializedName("description")
	private String description;
	@SerializedName("developer")
	private List<String> developer;
	@SerializedName("esrb_rating")
	private String esrbRating;
	@SerializedName("features")
	private List<String> features;
	@SerializedName("genres")
	private List<String> genres;
	@SerializedName("long_description")
	private String longDescription;
	@SerializedName("personalized_rank")
	private Integer personalizedRank;
	@SerializedName("poster")
	private String poster;
	@SerializedName("price")
	private Integer price;
	@SerializedName("publisher")
	private String publisher;
	@SerializedName("rating_count")
	private Integer ratingCount;
	@SerializedName("score")
	private Integer score;
	/**
	 * Elements are kept untyped, so toString depends on whatever element objects Gson builds for
	 * each entry.
	 */
	@SerializedName("system")
	private List<Object> system;
	/**
	 * Filled from the JSON key "name".
	 */
	@SerializedName("name")
	private String title;
	@SerializedName("videos")
	private List<String> videos;

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GamingItem)) {
			return false;
		}
		// Only the ids matter, so a game whose details changed still equals its older copy.
		return Intrinsics.areEqual(((GamingItem) other).getItemId(), getItemId());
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
		return "GamingItem(date=" + this.date + ", description=" + this.description + ", developer=" + this.developer + ", esrbRating=" + this.esrbRating + ", features=" + this.features + ", genres=" + this.genres + ", longDescription=" + this.longDescription + ", personalizedRank=" + this.personalizedRank + ", poster=" + this.poster + ", price=" + this.price + ", publisher=" + this.publisher + ", ratingCount=" + this.ratingCount + ", score=" + this.score + ", system=" + this.system + ", title=" + this.title + ", videos=" + this.videos + ")";
	}

	/**
	 * BaseItem's fields, then these in declaration order; each Integer is a 1/0 flag followed by the
	 * value when present. Creator reads the same order.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		super.writeToParcel(parcel, flags);
		parcel.writeString(this.date);
		parcel.writeString(this.description);
		parcel.writeStringList(this.developer);
		parcel.writeString(this.esrbRating);
		parcel.writeStringList(this.features);
		parcel.writeStringList(this.genres);
		parcel.writeString(this.longDescription);
		writeInteger(parcel, this.personalizedRank);
		parcel.writeString(this.poster);
		writeInteger(parcel, this.price);
		parcel.writeString(this.publisher);
		writeInteger(parcel, this.ratingCount);
		writeInteger(parcel, this.score);
		// writeList writes each element with its type, so the elements must be types Parcel can
		// write. Creator reads them with GamingItem's class loader.
		parcel.writeList(this.system);
		parcel.writeString(this.title);
		parcel.writeStringList(this.videos);
	}

	/**
	 * Writes 1 and then the value, or 0 alone for null. For example, price 30 gives 1, 30.
	 */
	private static void writeInteger(Parcel parcel, Integer value) {
		if (value != null) {
			parcel.writeInt(1);
			parcel.writeInt(value.intValue());
		} else {
			parcel.writeInt(0);
		}
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
			// Fields are set one statement at a time, so the read order is the statement order,
			// and it must match writeToParcel line for line.
			GamingItem item = new GamingItem();
			item.date = in.readString();
			item.description = in.readString();
			item.developer = in.createStringArrayList();
			item.esrbRating = in.readString();
			item.features = in.createStringArrayList();
			item.genres = in.createStringArrayList();
			item.longDescription = in.readString();
			item.personalizedRank = readInteger(in);
			item.poster = in.readString();
			item.price = readInteger(in);
			item.publisher = in.readString();
			item.ratingCount = readInteger(in);
			item.score = readInteger(in);
			item.system = in.readArrayList(GamingItem.class.getClassLoader());
			item.title = in.readString();
			item.videos = in.createStringArrayList();
			// Copies the BaseItem part read first onto this item, so the returned object carries
			// both parts.
			return item.withBase(base);
		}

		/**
		 * The counterpart of writeInteger: reads the flag, then the value only when the flag is
		 * nonzero.
		 */
		private static Integer readInteger(Parcel in) {
			return in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
		}

		@Override
		public final Object[] newArray(int size) {
			return new GamingItem[size];
		}
	}
}
