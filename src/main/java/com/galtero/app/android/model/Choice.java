/*
 * An answer option holding a metadata string and an option text, filled by Gson from the
 * "metadata" and "option_text" keys or rebuilt from a Parcel by its Creator. Equality and hashing
 * use both strings null-safely, so two options with the same pair behave as the same key in sets
 * and maps.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Choice implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("metadata")
    private String metadata;
    @SerializedName("option_text")
    private String optionText;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Choice) {
                Choice choice = (Choice) obj;
                if (!Intrinsics.areEqual(this.metadata, choice.metadata) || !Intrinsics.areEqual(this.optionText, choice.optionText)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String metadata = this.metadata;
        int lastHash = 0;
        // Standard 31-multiplier fold with null counting as 0: metadata null with optionText "a"
        // gives 97, and metadata "a" with optionText null gives 97 * 31 = 3007.
        int withMetadata = (metadata != null ? metadata.hashCode() : 0) * 31;
        String optionText = this.optionText;
        if (optionText != null) {
            lastHash = optionText.hashCode();
        }
        return withMetadata + lastHash;
    }

    @Override
    public String toString() {
        return "Choice(metadata=" + this.metadata + ", optionText=" + this.optionText + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written inside a ChoiceFormItem: metadata, then optionText; Creator reads the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.metadata);
        parcel.writeString(this.optionText);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            Choice choice = new Choice();
            // Reads the two strings in the order writeToParcel wrote them; swapping these two
            // lines would swap the fields.
            choice.metadata = in.readString();
            choice.optionText = in.readString();
            return choice;
        }

        @Override
        public final Object[] newArray(int size) {
            return new Choice[size];
        }
    }
}
