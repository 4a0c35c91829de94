package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The location of a restaurant (not android.location.Location); RestaurantItem only carries and parcels it,
 * so it holds no fields of its own.
 */
public final class Location implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Creator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			return new Location();
		}

		@Override
		public final Object[] newArray(int size) {
			return new Location[size];
		}
	}
}
