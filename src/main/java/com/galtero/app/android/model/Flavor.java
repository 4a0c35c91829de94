/*
 * Holds a named flavor with an optional Double score from JSON, and carries it through Android
 * Parcels. The name goes out as a string, then a 1/0 presence flag and the score when present, and
 * Creator reads them back in that same order. equals and hashCode both cover the name and the
 * score.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Flavor implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("name")
	private final String name;
	@SerializedName("score")
	private final Double score;

	public Flavor(String name, Double score) {
		this.name = name;
		this.score = score;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof Flavor) {
				Flavor flavor = (Flavor) other;
				if (Intrinsics.areEqual(this.name, flavor.name) && Intrinsics.areEqual(this.score, flavor.score)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String name = this.name;
		int scoreHash = 0;
		// A null name counts as 0: name "a" with no score gives "a".hashCode()×31 = 97×31 = 3007.
		int withName = (name != null ? name.hashCode() : 0) * 31;
		Double score = this.score;
		if (score != null) {
			scoreHash = score.hashCode();
		}
		return withName + scoreHash;
	}

	@Override
	public String toString() {
		return "Flavor(name=" + this.name + ", score=" + this.score + ")";
	}

	@Override // android.os.Parcelable
	public int describeContents() {
		return 0;
	}

	@Override // android.os.Parcelable
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		parcel.writeString(this.name);
		Double score = this.score;
		// Present scores write 1 then the double; absent ones write only 0, which the Creator's
		// readInt() != 0 test tells apart.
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
			return new Flavor(in.readString(), in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null);
		}

		@Override
		public final Object[] newArray(int size) {
			return new Flavor[size];
		}
	}
}
