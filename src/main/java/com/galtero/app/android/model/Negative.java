/*
 * Holds a name and an optional score, filled by Gson from the JSON keys name and score, and copies
 * both through a Parcel in one fixed order: the name, an int flag, then the double only when the
 * flag is 1.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * A named negative effect with an optional score, passed as a Parcelable.
 */
public final class Negative implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("name")
	private final String name;
	@SerializedName("score")
	private final Double score;

	public Negative(String name, Double score) {
		this.name = name;
		this.score = score;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		parcel.writeString(this.name);
		Double score = this.score;
		// A null score writes just the flag 0, so no double follows it in the parcel.
		if (score != null) {
			parcel.writeInt(1);
			parcel.writeDouble(score.doubleValue());
			return;
		}
		parcel.writeInt(0);
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			// Arguments are read left to right, so the name comes off before the flag, matching
			// the order writeToParcel uses.
			return new Negative(in.readString(), in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null);
		}

		@Override
		public final Object[] newArray(int size) {
			return new Negative[size];
		}
	}
}
