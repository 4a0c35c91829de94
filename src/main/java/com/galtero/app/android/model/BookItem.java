/*
 * Holds one book's details from JSON, including nested AuthorInfo records, on top of the shared
 * BaseItem fields, and carries them through Android Parcels. writeToParcel writes the BaseItem
 * part first, then these fields, and Creator reads them back in the same order before attaching
 * the base with withBase. Nullable numbers and the author list each carry a 1/0 presence flag,
 * while strings and string lists rely on Parcel's own null handling. Equality and hashing go by
 * getItemId only.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookItem extends BaseItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("author_info")
	private final List<AuthorInfo> authorInfo;
	@SerializedName("description")
	private final String description;
	@SerializedName("genres")
	private final List<String> genres;
	@SerializedName("isbn13")
	private final String isbn13;
	@SerializedName("publish_date")
	private final String publishDate;
	@SerializedName("publisher")
	private final String publisher;
	@SerializedName("ratings")
	private final Float ratings;
	@SerializedName("reviews")
	private final Integer reviews;
	@SerializedName("score")
	private final Float score;
	@SerializedName("series")
	private final String series;
	@SerializedName("series_id")
	private final String seriesId;
	/**
	 * Filled from the JSON key "name", not "title".
	 */
	@SerializedName("name")
	private final String title;

	public BookItem(List<AuthorInfo> authorInfo, String description,
					List<String> genres, String isbn13, String publishDate, String publisher,
					Float ratings, Integer reviews, Float score, String series,
					String seriesId, String title) {
		// The BaseItem part is built here from fixed arguments; Creator replaces it with the
		// parcelled base via withBase.
		super(null, null, null, null, null, null, null, null, 255, null);
		this.authorInfo = authorInfo;
		this.description = description;
		this.genres = genres;
		this.isbn13 = isbn13;
		this.publishDate = publishDate;
		this.publisher = publisher;
		this.ratings = ratings;
		this.reviews = reviews;
		this.score = score;
		this.series = series;
		this.seriesId = seriesId;
		this.title = title;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BookItem)) {
			return false;
		}
		// Only the item ids are compared, so differing details do not make two books unequal.
		return Intrinsics.areEqual(((BookItem) other).getItemId(), getItemId());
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
		return "BookItem(authorInfo=" + this.authorInfo + ", description=" + this.description + ", genres=" + this.genres + ", isbn13=" + this.isbn13 + ", publishDate=" + this.publishDate + ", publisher=" + this.publisher + ", ratings=" + this.ratings + ", reviews=" + this.reviews + ", score=" + this.score + ", series=" + this.series + ", seriesId=" + this.seriesId + ", title=" + this.title + ")";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		super.writeToParcel(parcel, flags);
		// Writes the author list as a 1 flag, the size, then each AuthorInfo in turn. For example,
		// two authors give 1, 2, then two AuthorInfo records, and null gives a lone 0. An empty
		// list gives 1, 0, so it stays distinct from null.
		List<AuthorInfo> list = this.authorInfo;
		if (list != null) {
			parcel.writeInt(1);
			parcel.writeInt(list.size());
			for (AuthorInfo info : list) {
				info.writeToParcel(parcel, 0);
			}
		} else {
			parcel.writeInt(0);
		}
		parcel.writeString(this.description);
		parcel.writeStringList(this.genres);
		parcel.writeString(this.isbn13);
		parcel.writeString(this.publishDate);
		parcel.writeString(this.publisher);
		// Ratings, reviews and score each use the 1/0 flag form, in this order; Creator reads the
		// flags in the same sequence.
		Float ratings = this.ratings;
		if (ratings != null) {
			parcel.writeInt(1);
			parcel.writeFloat(ratings.floatValue());
		} else {
			parcel.writeInt(0);
		}
		Integer reviews = this.reviews;
		if (reviews != null) {
			parcel.writeInt(1);
			parcel.writeInt(reviews.intValue());
		} else {
			parcel.writeInt(0);
		}
		Float score = this.score;
		if (score != null) {
			parcel.writeInt(1);
			parcel.writeFloat(score.floatValue());
		} else {
			parcel.writeInt(0);
		}
		parcel.writeString(this.series);
		parcel.writeString(this.seriesId);
		parcel.writeString(this.title);
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			ArrayList<AuthorInfo> authorInfo;
			Intrinsics.checkParameterIsNotNull(in, "in");
			BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
			// Mirrors the writer: a nonzero flag means a count follows, and exactly that many
			// AuthorInfo records are read. A count of 0 yields an empty list rather than null.
			if (in.readInt() != 0) {
				int count = in.readInt();
				ArrayList<AuthorInfo> list = new ArrayList<>(count);
				while (count != 0) {
					list.add((AuthorInfo) AuthorInfo.CREATOR.createFromParcel(in));
					count--;
				}
				authorInfo = list;
			} else {
				authorInfo = null;
			}
			// Arguments are read left to right in constructor order, which matches the order in
			// writeToParcel.
			return new BookItem(authorInfo, in.readString(), in.createStringArrayList(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null, in.readString(), in.readString(), in.readString()).withBase(base);
		}

		@Override
		public final Object[] newArray(int size) {
			return new BookItem[size];
		}
	}
}
