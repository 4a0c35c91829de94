package com.galtero.app.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Not Parcelable; the fields are mutable and left for Gson to fill.
 */
public final class ChoiceFormItem extends BaseItem {

	@SerializedName("choices")
	private List<com.galtero.app.android.model.Choice> choices;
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
		List<com.galtero.app.android.model.Choice> list = this.choices;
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
}
