package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * News result decoded by Gson from a message's item when its type is news. No caller reads
 * fields of its own, so it adds none to BaseItem; like the other items, it parcels BaseItem's
 * fields.
 */
public final class NewsItem extends BaseItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Creator();

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		super.writeToParcel(parcel, flags);
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
			return new NewsItem().withBase(base);
		}

		@Override
		public final Object[] newArray(int size) {
			return new NewsItem[size];
		}
	}
}
