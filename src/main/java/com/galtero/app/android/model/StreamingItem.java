/*
 * Models one streaming title, filled by Gson from JSON, together with a BaseItem part, and moves
 * it between Android components as a Parcelable. Once Gson has filled the fields, gsonPostProcess
 * sorts offers in place and builds uniqueOffers from them. writeToParcel writes the BaseItem part
 * through super and then this class's fields, nesting the cast, crew, clip, offer and trailer
 * parcel layouts. ItemParcelCreator reads the same sequence and passes the base part to withBase.
 * Equality looks only at getItemId(), so two items with the same id compare equal whatever their
 * other fields hold.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class StreamingItem extends BaseItem implements Parcelable {
    /**
     * Android finds this by the name CREATOR to rebuild items from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator CREATOR = new ItemParcelCreator();
    @SerializedName("backdrop")
    private final String backdrop;
    @SerializedName("cast")
    private final List<StreamingCast> cast;
    @SerializedName("clips")
    private final List<Clip> clips;
    @SerializedName("content_ratings")
    private final List<String> contentRatings;
    @SerializedName("crew")
    private final List<StreamingCrew> crew;
    @SerializedName("genres")
    private final List<String> genres;
    @SerializedName("imdb_score")
    private final Integer imdbScore;
    @SerializedName("object_type")
    private final MediaType objectType;
    @SerializedName("offers")
    private final ArrayList<StreamingOffer> offers;
    @SerializedName("original_language")
    private final String originalLanguage;
    @SerializedName("original_release_year")
    private final Integer originalReleaseYear;
    @SerializedName("original_title")
    private final String originalTitle;
    /**
     * poster is the only serialized field that is not final, and getPoster is the one getter this
     * class declares.
     */
    @SerializedName("poster")
    private String poster;
    @SerializedName("runtime")
    private final Integer runtime;
    @SerializedName("short_description")
    private final String shortDescription;
    @SerializedName("name")
    private final String title;
    @SerializedName("tmdb_popularity")
    private final Integer tmdbPopularity;
    @SerializedName("tmdb_score")
    private final Integer tmdbScore;
    @SerializedName("trailers")
    private final Trailers trailers;
    /**
     * This field has no JSON key and is neither written to nor read from a Parcel. It is null on a
     * new instance, and only gsonPostProcess sets it.
     */
    private LinkedHashSet<StreamingOffer> uniqueOffers;
    @SerializedName("vote_average")
    private final Integer voteAverage;
    @SerializedName("vote_count")
    private final Integer voteCount;
    /**
     * The four best_* values are single optional offers kept apart from the offers list, and they
     * are parcelled after every other field.
     */
    @SerializedName("best_buy")
    private final StreamingOffer bestBuy;
    @SerializedName("best_flatrate")
    private final StreamingOffer bestFlatrate;
    @SerializedName("best_ads")
    private final StreamingOffer bestAds;
    @SerializedName("best_free")
    private final StreamingOffer bestFree;


    public StreamingItem(String backdrop, List<StreamingCast> cast, List<Clip> clips, List<String> contentRatings,
                   List<StreamingCrew> crew, List<String> genres, Integer imdbScore, MediaType objectType,
                   ArrayList<StreamingOffer> offers, String originalLanguage, Integer originalReleaseYear,
                   String originalTitle, String poster, Integer runtime, String shortDescription,
                   String title, Integer tmdbPopularity, Integer tmdbScore, Trailers trailers, Integer voteAverage,
                   Integer voteCount, StreamingOffer bestBuy, StreamingOffer bestFlatrate, StreamingOffer bestAds,
                   StreamingOffer bestFree) {

        // Every base-class argument here is null apart from the fixed 255. Base values read from a
        // Parcel are supplied afterwards through withBase.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.backdrop = backdrop;
        this.cast = cast;
        this.clips = clips;
        this.contentRatings = contentRatings;
        this.crew = crew;
        this.genres = genres;
        this.imdbScore = imdbScore;
        this.objectType = objectType;
        this.offers = offers;
        this.originalLanguage = originalLanguage;
        this.originalReleaseYear = originalReleaseYear;
        this.originalTitle = originalTitle;
        this.poster = poster;
        this.runtime = runtime;
        this.shortDescription = shortDescription;
        this.title = title;
        this.tmdbPopularity = tmdbPopularity;
        this.tmdbScore = tmdbScore;
        this.trailers = trailers;
        this.voteAverage = voteAverage;
        this.voteCount = voteCount;
        this.bestBuy = bestBuy;
        this.bestFlatrate = bestFlatrate;
        this.bestAds = bestAds;
        this.bestFree = bestFree;
    }

    public final String getPoster() {
        return this.poster;
    }

    public boolean equals(Object obj) {
        // Null and any non-StreamingItem give false. Only the item id is compared, so cast, offers
        // and every other field are ignored.
        if (!(obj instanceof StreamingItem)) {
            return false;
        }
        return Intrinsics.areEqual(((StreamingItem) obj).getItemId(), getItemId());
    }

    public void gsonPostProcess() {
        // The base post-processing runs before the offers are touched.
        super.gsonPostProcess();
        ArrayList<StreamingOffer> offers = this.offers;
        if (offers != null) {
            // Sorts the offers list itself by StreamingOffer's natural ordering. Later reads of
            // offers, and any later writeToParcel, therefore see the sorted order.
            CollectionsKt.sort(offers);
        }
        // Each call replaces the set with a new one, so calling this twice doesn't pile up
        // entries. When offers is null the set stays empty rather than null.
        this.uniqueOffers = new LinkedHashSet<>();
        ArrayList<StreamingOffer> offerList = this.offers;
        if (offerList != null) {
            // This runs after the sort, so the LinkedHashSet keeps the sorted order. An offer
            // equal to one already added is dropped, and the first keeps its place: [A, B, A']
            // with A' equal to A gives the set [A, B].
            for (StreamingOffer streamingOffer : offerList) {
                LinkedHashSet<StreamingOffer> uniqueOffers = this.uniqueOffers;
                if (uniqueOffers != null) {
                    uniqueOffers.add(streamingOffer);
                }
            }
        }
    }

    /**
     * Hashes getItemId() alone, the one field equals compares, so equal items hash alike.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "StreamingItem(backdrop=" + this.backdrop + ", cast=" + this.cast + ", clips=" + this.clips + ", contentRatings=" + this.contentRatings + ", crew=" + this.crew + ", genres=" + this.genres + ", imdbScore=" + this.imdbScore + ", objectType=" + this.objectType + ", offers=" + this.offers + ", originalLanguage=" + this.originalLanguage + ", originalReleaseYear=" + this.originalReleaseYear + ", originalTitle=" + this.originalTitle + ", poster=" + this.poster + ", runtime=" + this.runtime + ", shortDescription=" + this.shortDescription + ", title=" + this.title + ", tmdbPopularity=" + this.tmdbPopularity + ", tmdbScore=" + this.tmdbScore + ", trailers=" + this.trailers + ", voteAverage=" + this.voteAverage + ", voteCount=" + this.voteCount + ", bestBuy=" + this.bestBuy + ", bestFlatrate=" + this.bestFlatrate + ", bestAds=" + this.bestAds + ", bestFree=" + this.bestFree + ")";
    }

    /**
     * This wire order must match ItemParcelCreator exactly, and BaseItem's fields are written first.
     * Each nullable value gets a 1/0 presence flag. A list of parcelables gets a flag, its size,
     * and then each element inline.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The base part must go first because ItemParcelCreator reads it before any field of this
        // class.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.backdrop);
        List list = this.cast;
        // A cast list of 2 entries becomes 1, 2 followed by the two encodings. An empty list
        // becomes 1, 0. A null list is the single 0, so the reader can tell null apart from empty.
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (StreamingCast streamingCast : (List<StreamingCast>) list) {
                // Each element writes its own layout inline, with no per-element presence flag, so
                // the elements must be non-null.
                streamingCast.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        list = this.clips;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (Clip clip : (List<Clip>) list) {
                clip.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // writeStringList encodes null and the element count by itself, so no presence flag is
        // written for contentRatings or genres.
        parcel.writeStringList(this.contentRatings);
        list = this.crew;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (StreamingCrew streamingCrew : (List<StreamingCrew>) list) {
                streamingCrew.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeStringList(this.genres);
        Integer num = this.imdbScore;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        MediaType mediaType = this.objectType;
        // The enum is written by its constant name, and the reader resolves it with Enum.valueOf,
        // which throws for a name MediaType doesn't declare.
        if (mediaType != null) {
            parcel.writeInt(1);
            parcel.writeString(mediaType.name());
        } else {
            parcel.writeInt(0);
        }
        ArrayList<StreamingOffer> offers = this.offers;
        if (offers != null) {
            parcel.writeInt(1);
            parcel.writeInt(offers.size());
            // Offers are written in the list's current order, which is the sorted order once
            // gsonPostProcess has run.
            for (StreamingOffer streamingOffer : offers) {
                streamingOffer.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.originalLanguage);
        num = this.originalReleaseYear;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.originalTitle);
        parcel.writeString(this.poster);
        num = this.runtime;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.shortDescription);
        parcel.writeString(this.title);
        num = this.tmdbPopularity;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.tmdbScore;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        Trailers trailers = this.trailers;
        if (trailers != null) {
            parcel.writeInt(1);
            // Trailers writes its own layout right after the flag, and the reader calls
            // Trailers.CREATOR at the same point.
            trailers.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        num = this.voteAverage;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.voteCount;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        StreamingOffer bestOffer = this.bestBuy;
        if (bestOffer != null) {
            parcel.writeInt(1);
            bestOffer.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        bestOffer = this.bestFlatrate;
        if (bestOffer != null) {
            parcel.writeInt(1);
            bestOffer.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        bestOffer = this.bestAds;
        if (bestOffer != null) {
            parcel.writeInt(1);
            bestOffer.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        bestOffer = this.bestFree;
        if (bestOffer != null) {
            parcel.writeInt(1);
            bestOffer.writeToParcel(parcel, 0);
            // Returns early after the last field, and the fall-through below writes the absent
            // flag when bestFree is null.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class ItemParcelCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reading the base part first consumes exactly what super.writeToParcel wrote, so the
            // reads that follow line up with this class's fields.
            BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(parcel);
            String backdrop = parcel.readString();
            ArrayList<StreamingCast> cast;
            // The loop counts size down to zero and reads one element per step, so a size of 0
            // yields an empty list, not null.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                cast = new ArrayList<>(size);
                for (; size != 0; size--) {
                    cast.add((StreamingCast) StreamingCast.CREATOR.createFromParcel(parcel));
                }
            } else {
                cast = null;
            }
            ArrayList<Clip> clips;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                clips = new ArrayList<>(size);
                for (; size != 0; size--) {
                    clips.add((Clip) Clip.CREATOR.createFromParcel(parcel));
                }
            } else {
                clips = null;
            }
            // createStringArrayList gives null where writeStringList wrote null, and a list
            // otherwise.
            ArrayList<String> contentRatings = parcel.createStringArrayList();
            ArrayList<StreamingCrew> crew;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                crew = new ArrayList<>(size);
                for (; size != 0; size--) {
                    crew.add((StreamingCrew) StreamingCrew.CREATOR.createFromParcel(parcel));
                }
            } else {
                crew = null;
            }
            ArrayList<String> genres = parcel.createStringArrayList();
            // In each ternary the flag is read before the value, keeping the reads in step with
            // the writer.
            Integer imdbScore = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            // The constant name written by writeToParcel is turned back into the MediaType value
            // here, and only when its flag is non-zero.
            MediaType mediaType = parcel.readInt() != 0 ? Enum.valueOf(MediaType.class, parcel.readString()) : null;
            ArrayList<StreamingOffer> offers;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                offers = new ArrayList<>(size);
                for (; size != 0; size--) {
                    offers.add((StreamingOffer) StreamingOffer.CREATOR.createFromParcel(parcel));
                }
            } else {
                offers = null;
            }
            String originalLanguage = parcel.readString();
            Integer originalReleaseYear = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String originalTitle = parcel.readString();
            String poster = parcel.readString();
            Integer runtime = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            String shortDescription = parcel.readString();
            String title = parcel.readString();
            Integer tmdbPopularity = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            Integer tmdbScore = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            // Trailers and the four best offers are rebuilt through their own CREATORs, and only
            // when their flag is non-zero.
            Trailers trailers = parcel.readInt() != 0 ? (Trailers) Trailers.CREATOR.createFromParcel(parcel) : null;
            Integer voteAverage = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            Integer voteCount = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            StreamingOffer bestBuy = parcel.readInt() != 0 ? (StreamingOffer) StreamingOffer.CREATOR.createFromParcel(parcel) : null;
            StreamingOffer bestFlatrate = parcel.readInt() != 0 ? (StreamingOffer) StreamingOffer.CREATOR.createFromParcel(parcel) : null;
            StreamingOffer bestAds = parcel.readInt() != 0 ? (StreamingOffer) StreamingOffer.CREATOR.createFromParcel(parcel) : null;
            // bestFree is the last value read. A field added to writeToParcel must be read here at
            // the same position.
            StreamingOffer bestFree = parcel.readInt() != 0 ? (StreamingOffer) StreamingOffer.CREATOR.createFromParcel(parcel) : null;
            // The rebuilt item has no uniqueOffers until gsonPostProcess is called. Its base-class
            // values are the ones read first.
            return new StreamingItem(backdrop, cast, clips, contentRatings, crew, genres, imdbScore, mediaType, offers, originalLanguage, originalReleaseYear, originalTitle, poster, runtime, shortDescription, title, tmdbPopularity, tmdbScore, trailers, voteAverage, voteCount, bestBuy, bestFlatrate, bestAds, bestFree).withBase(base);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the given length, typed as StreamingItem[].
            return new StreamingItem[size];
        }
    }
}
