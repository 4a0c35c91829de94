/*
 * Holds one clip's external id, name, provider and type, read from JSON, and carries them through
 * Android Parcels as four strings. Equality and hashing cover all four fields, so clips with the
 * same values are interchangeable as map keys and in sets.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Clip implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("external_id")
	private final String externalId;
	@SerializedName("name")
	private final String name;
	@SerializedName("provider")
	private final String provider;
	@SerializedName("type")
	private final String type;

	public Clip(String externalId, String name, String provider, String type) {
		this.externalId = externalId;
		this.name = name;
		this.provider = provider;
		this.type = type;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof Clip) {
				Clip clip = (Clip) other;
				if (Intrinsics.areEqual(this.externalId, clip.externalId) && Intrinsics.areEqual(this.name, clip.name) && Intrinsics.areEqual(this.provider, clip.provider) && Intrinsics.areEqual(this.type, clip.type)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Combines the four field hashes with the usual multiply-by-31 fold, counting null as 0. With
	 * only externalId set to hash h, the result is h×31×31×31 = h×29791, which can wrap around in
	 * int arithmetic. With every field null, the result is 0.
	 */
	@Override
	public int hashCode() {
		String externalId = this.externalId;
		int typeHash = 0;
		int withExternalId = (externalId != null ? externalId.hashCode() : 0) * 31;
		String name = this.name;
		int withName = (withExternalId + (name != null ? name.hashCode() : 0)) * 31;
		String provider = this.provider;
		int withProvider = (withName + (provider != null ? provider.hashCode() : 0)) * 31;
		String type = this.type;
		if (type != null) {
			typeHash = type.hashCode();
		}
		return withProvider + typeHash;
	}

	@Override
	public String toString() {
		return "Clip(externalId=" + this.externalId + ", name=" + this.name + ", provider=" + this.provider + ", type=" + this.type + ")";
	}

	@Override // android.os.Parcelable
	public int describeContents() {
		return 0;
	}

	@Override // android.os.Parcelable
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		// Four strings in this fixed order, and Creator reads them back in that order; Parcel
		// carries nulls itself.
		parcel.writeString(this.externalId);
		parcel.writeString(this.name);
		parcel.writeString(this.provider);
		parcel.writeString(this.type);
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			return new Clip(in.readString(), in.readString(), in.readString(), in.readString());
		}

		@Override
		public final Object[] newArray(int size) {
			return new Clip[size];
		}
	}
}
