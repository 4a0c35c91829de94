/*
 * Models one streaming offer, filled by Gson from the snake_case JSON keys on its fields and
 * passed between Android components as a Parcelable. writeToParcel and
 * StreamingOfferCreator.createFromParcel must handle the same fields in the same order, with an
 * int flag of 1 or 0 ahead of each nullable value that is not a list. The nested StreamingUrls is
 * read and written by its own code at its place in that stream. Two offers are equal when their
 * clearName strings match, while sorting uses only the priority of the monetization type, so
 * offers with different names can compare as 0.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class StreamingOffer implements Parcelable, Comparable<StreamingOffer> {
    @SerializedName("audio_languages")
    private final List<String> audioLanguages;
    @SerializedName("clear_name")
    private final String clearName;
    @SerializedName("currency")
    private final String currency;
    @SerializedName("date_created")
    private final String dateCreated;
    @SerializedName("date_provider_id")
    private final String dateProviderId;
    @SerializedName("monetization_type")
    private final PriceType monetizationType;
    @SerializedName("presentation_type")
    private final String presentationType;
    @SerializedName("provider_id")
    private final int providerId;
    @SerializedName("retail_price")
    private final Double retailPrice;
    @SerializedName("subtitle_languages")
    private final List<String> subtitleLanguages;
    @SerializedName("urls")
    private final StreamingUrls urls;
    public static final Creator CREATOR = new StreamingOfferCreator();

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StreamingOffer) {
            // Case-sensitive match (ignoreCase is false) that also treats two null names as equal;
            // no other field takes part, and hashCode uses the same single field.
            return StringsKt.equals(((StreamingOffer)obj).clearName, this.clearName, false);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.clearName != null ? this.clearName.hashCode() : 0;
    }

    public int compareTo(StreamingOffer other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Ascending by the integer priority PriceType reports, e.g. priorities 2 and 5 give a
        // negative result, so this offer sorts first.
        return Intrinsics.compare(this.monetizationType.getPriority(), other.monetizationType.getPriority());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeStringList(this.audioLanguages);
        parcel.writeString(this.clearName);
        parcel.writeString(this.currency);
        parcel.writeString(this.dateCreated);
        parcel.writeString(this.dateProviderId);
        // Stored by constant name so the creator can rebuild it with Enum.valueOf; renaming a
        // PriceType constant changes what gets written and what can be read back.
        parcel.writeString(this.monetizationType.name());
        parcel.writeString(this.presentationType);
        parcel.writeInt(this.providerId);
        Double price = this.retailPrice;
        if (price != null) {
            // Presence flag: the creator reads this int first and reads a double only when it is
            // non-zero, so a null price comes back as null rather than 0.0.
            parcel.writeInt(1);
            parcel.writeDouble(price.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeStringList(this.subtitleLanguages);
        StreamingUrls offerUrls = this.urls;
        if (offerUrls != null) {
            parcel.writeInt(1);
            // Written inline after its flag, so StreamingUrls.CREATOR reads exactly the four
            // strings this call adds.
            offerUrls.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public String toString() {
        return "StreamingOffer(audioLanguages=" + this.audioLanguages + ", clearName=" + this.clearName + ", currency=" + this.currency + ", dateCreated=" + this.dateCreated + ", dateProviderId=" + this.dateProviderId + ", monetizationType=" + this.monetizationType + ", presentationType=" + this.presentationType + ", providerId=" + this.providerId + ", retailPrice=" + this.retailPrice + ", subtitleLanguages=" + this.subtitleLanguages + ", urls=" + this.urls + ")";
    }

    public StreamingOffer(List<String> audioLanguages, String clearName, String currency, String dateCreated, String dateProviderId, PriceType monetizationType, String presentationType, int providerId, Double retailPrice, List<String> subtitleLanguages, StreamingUrls urls) {
        Intrinsics.checkParameterIsNotNull(monetizationType, "monetizationType");
        this.audioLanguages = audioLanguages;
        this.clearName = clearName;
        this.currency = currency;
        this.dateCreated = dateCreated;
        this.dateProviderId = dateProviderId;
        this.monetizationType = monetizationType;
        this.presentationType = presentationType;
        this.providerId = providerId;
        this.retailPrice = retailPrice;
        this.subtitleLanguages = subtitleLanguages;
        this.urls = urls;
    }

    public static final class StreamingOfferCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates the arguments left to right, which keeps the reads in the order
            // writeToParcel wrote them. Enum.valueOf throws if the stored name is null or matches
            // no PriceType constant.
            return new StreamingOffer(in.createStringArrayList(), in.readString(), in.readString(), in.readString(), in.readString(), Enum.valueOf(PriceType.class, in.readString()), in.readString(), in.readInt(), in.readInt() != 0 ? in.readDouble() : null, in.createStringArrayList(), in.readInt() != 0 ? (StreamingUrls) StreamingUrls.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new StreamingOffer[size];
        }
    }
}
