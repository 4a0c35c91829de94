/*
 * Lists card kinds, each with an integer code, a lowercase name that Gson matches from JSON, and
 * an action flag; WEB is the only constant. It travels through Parcels by its enum constant name,
 * and Creator looks the constant up by that name.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CardType implements Parcelable {
	@SerializedName("web")
	WEB(-5, "web", false);

	public static final Parcelable.Creator CREATOR = new Creator();
	private final String cardName;
	private final int intRep;
	private final boolean isAction;

	CardType(int intRep, String cardName, boolean isAction) {
		this.intRep = intRep;
		this.cardName = cardName;
		this.isAction = isAction;
	}

	public final String getCardName() {
		return cardName;
	}

	public final int getIntRep() {
		return intRep;
	}

	public final boolean isAction() {
		return isAction;
	}

	// Default-argument constructor: when bit 2 of the mask is set, isAction defaults to true.
	CardType(int intRep, String cardName, boolean isAction, int mask, DefaultConstructorMarker marker) {
		this(intRep, cardName, (mask & 4) != 0 ? true : isAction);
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			// Enum.valueOf throws IllegalArgumentException when the string names no constant and
			// NullPointerException when it is null.
			return Enum.valueOf(CardType.class, in.readString());
		}

		@Override
		public final Object[] newArray(int size) {
			return new CardType[size];
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		// Writes name(), for example "WEB", not cardName "web", because Creator resolves the
		// constant by name().
		parcel.writeString(name());
	}
}
