/*
 * Wraps an optional list of Youtube entries read by Gson from the youtube key and passes it
 * through a Parcel. The parcel form is a 1/0 presence flag, then the element count, then each
 * element written by Youtube's own writeToParcel and read back through Youtube.CREATOR. Equality
 * and hashCode use the list's own equals and hashCode.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Trailers implements Parcelable {
    @SerializedName("youtube")
    private final List<Youtube> youtube;
    public static final Creator CREATOR = new TrailersCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        List list = this.youtube;
        if (list != null) {
            parcel.writeInt(1);
            // The count is written before the elements so the creator knows how many to read; an
            // empty list writes flag 1 and size 0, which comes back as an empty list rather than
            // null.
            parcel.writeInt(list.size());

            Iterator iterator;
            // The element write sits in the loop's update clause, so the body is empty; each
            // Youtube appends its own fields in turn.
            for(iterator = list.iterator(); iterator.hasNext(); ((Youtube)iterator.next()).writeToParcel(parcel, 0)) {
                ;
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public String toString() {
        return "Trailers(youtube=" + this.youtube + ")";
    }

    public int hashCode() {
        List field = this.youtube;
        return field != null ? field.hashCode() : 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Trailers) {
                Trailers other = (Trailers)obj;
                if (Intrinsics.areEqual(this.youtube, other.youtube)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public Trailers(List<Youtube> youtube) {
        this.youtube = youtube;
    }

    public static final class TrailersCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            List<Youtube> youtubeList;
            int youtubeSize;

            if (in.readInt() != 0) {
                youtubeSize = in.readInt();
                // The list is sized from the stored count, and the loop then reads exactly that
                // many elements, leaving the parcel positioned after the last one.
                youtubeList = new ArrayList<>(youtubeSize);

                for(int index = 0; index != youtubeSize; ++index) {
                    youtubeList.add((Youtube) Youtube.CREATOR.createFromParcel(in));
                }
            } else {
                youtubeList = null;
            }

            return new Trailers(youtubeList);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Trailers[size];
        }
    }
}
