package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are mutable and left for Gson to fill. It has its own CREATOR, so a parcel gives back
 * a ChoiceFormItem with its choices and formType rather than a plain BaseItem.
 */
public final class ChoiceFormItem extends BaseItem {

	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("choices")
	private List<Choice> choices;
	@SerializedName("form_type")
	private FormType formType;

	/**
	 * Unlike the other item types here, equality compares the choices and formType values, not
	 * itemId; the identity check comes first.
	 */
	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof ChoiceFormItem) {
				ChoiceFormItem choiceFormItem = (ChoiceFormItem) other;
				if (Intrinsics.areEqual(this.choices, choiceFormItem.choices) && Intrinsics.areEqual(this.formType, choiceFormItem.formType)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Equals 31 * choicesHash + formTypeHash, with null counting as 0.
	 */
	@Override
	public int hashCode() {
		List<Choice> list = this.choices;
		int formTypeHash = 0;
		int withChoices = (list != null ? list.hashCode() : 0) * 31;
		FormType formType = this.formType;
		if (formType != null) {
			formTypeHash = formType.hashCode();
		}
		return withChoices + formTypeHash;
	}

	@Override
	public String toString() {
		return "ChoiceFormItem(choices=" + this.choices + ", formType=" + this.formType + ")";
	}

	/**
	 * BaseItem's fields, a 1/0 flag, the count and each Choice for the list, then a 1/0 flag and the
	 * formType name; Creator reads the same order.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");
		super.writeToParcel(parcel, flags);
		List<Choice> choices = this.choices;
		if (choices != null) {
			parcel.writeInt(1);
			parcel.writeInt(choices.size());
			for (Choice choice : choices) {
				choice.writeToParcel(parcel, 0);
			}
		} else {
			parcel.writeInt(0);
		}
		FormType formType = this.formType;
		if (formType != null) {
			parcel.writeInt(1);
			parcel.writeString(formType.name());
		} else {
			parcel.writeInt(0);
		}
	}

	public static final class Creator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel in) {
			Intrinsics.checkParameterIsNotNull(in, "in");
			BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
			ChoiceFormItem item = new ChoiceFormItem();
			if (in.readInt() != 0) {
				int count = in.readInt();
				item.choices = new ArrayList<>(count);
				while (count != 0) {
					item.choices.add((Choice) Choice.CREATOR.createFromParcel(in));
					count--;
				}
			}
			item.formType = in.readInt() != 0 ? FormType.valueOf(in.readString()) : null;
			return item.withBase(base);
		}

		@Override
		public final Object[] newArray(int size) {
			return new ChoiceFormItem[size];
		}
	}
}
