/*
 * Base model for items of several kinds, filled from JSON by Gson and passed as a Parcelable.
 * gsonPostProcess tells the subclasses apart and, for streaming items only, builds a resized image
 * URL from the poster path. writeToParcel writes the base fields in a fixed order, with presence
 * flags for nullable objects. BaseItemCreator reads them back in that order into a plain BaseItem,
 * which withBase lets a subclass copy. The no-argument constructor gives an item whose fields are
 * all null.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.galtero.app.android.utilities.PostProcessable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Keep
public class BaseItem implements Parcelable, PostProcessable {
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("user_interaction")
    private UserInteraction userInteraction;
    @SerializedName("muse_pivot")
    private String musePivot;
    @SerializedName("img_urls")
    private List<String> imgUrls;
    @SerializedName("fit_urls")
    private List<String> fitUrls;

    private ArrayList<Hashtags> hashtags;
    private List<String> keywords;
    private Float rank;

    public static final Creator CREATOR = new BaseItemCreator();

    public final String getItemId() {
        return this.itemId;
    }

    public final UserInteraction getUserInteraction() {
        return this.userInteraction;
    }

    public final String getMusePivot() {
        return this.musePivot;
    }

    public final List<String> getImgUrls() {
        return this.imgUrls;
    }

    public final List<String> getFitUrls() {
        return this.fitUrls;
    }

    public final ArrayList<Hashtags> getHashtags() {
        return this.hashtags;
    }

    public final List<String> getKeywords() {
        return this.keywords;
    }

    public final Float getRank() {
        return this.rank;
    }

    public void gsonPostProcess() {

        // The checks run in order and the first match wins, so a class that passes two checks gets
        // the earlier type; any other class leaves type null.
        ItemType type = null;
        if (this instanceof BeerItem) {
            type = ItemType.BEER;
        } else if (this instanceof BookItem) {
            type = ItemType.BOOKS;
        } else if (this instanceof GamingItem) {
            type = ItemType.GAMING;
        } else if (this instanceof RecipeItem) {
            type = ItemType.RECIPE;
        } else if (this instanceof RestaurantItem) {
            type = ItemType.RESTAURANTS;
        } else if (this instanceof ShoesItem) {
            type = ItemType.SHOES;
        } else if (this instanceof StreamingItem) {
            type = ItemType.STREAMING;
        } else if (this instanceof WeedItem) {
            type = ItemType.WEED;
        } else if (this instanceof WineItem) {
            type = ItemType.WINE;
        } else if (this instanceof GifRecipeItem) {
            type = ItemType.GIF_RECIPES;
        }

        // Only streaming items are changed; for every other type the method ends without touching
        // any field.
        if (type != null && (type == ItemType.STREAMING)) {
            String base = "https://media.example/media/images/";
            String domain;
            domain = type.getDomainName();
            // The fit URL joins the base path, the type's domain name, an image-service prefix,
            // the poster path and a suffix that asks for a 450 by 450 WebP without metadata.
            String convertToFit = base + domain + "/fit?url=https://image.tmdb.org/t/p/w342";
            String convertToFitSuffix = "&stripmeta=true&type=webp&width=450&height=450";

            // Any image URLs read from JSON are replaced by an empty list, even when no poster is
            // present.
            this.imgUrls = new ArrayList(1);
            if (((StreamingItem)this).getPoster() != null) {
                // A fit URL is added only when both the poster and fitUrls are non-null; a null
                // fitUrls list is not created here.
                if (this.fitUrls != null) {
                    this.fitUrls.add(convertToFit + ((StreamingItem)this).getPoster() + convertToFitSuffix);
                }
            }
        }
    }

    /**
     * Depends only on itemId, so items with the same id hash alike whatever their other fields; a
     * null id hashes to 0.
     */
    public int hashCode() {
        String itemId = this.itemId;
        return itemId != null ? itemId.hashCode() : 0;
    }

    public final void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public BaseItem(String itemId, UserInteraction userInteraction, String musePivot, List<String> imgUrls, List<String> fitUrls,
                    ArrayList<Hashtags> hashtags, List<String> keywords, Float rank) {
        this.itemId = itemId;
        this.userInteraction = userInteraction;
        this.musePivot = musePivot;
        this.imgUrls = imgUrls;
        this.fitUrls = fitUrls;
        this.hashtags = hashtags;
        this.keywords = keywords;
        this.rank = rank;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.itemId);
        UserInteraction interaction = this.userInteraction;
        // Each nullable object gets a 1 or 0 presence flag before its value. Strings and string
        // lists are written directly, because Parcel encodes their nulls itself.
        if (interaction != null) {
            parcel.writeInt(1);
            // The enum travels by its constant name and comes back through valueOf, which throws
            // if the name no longer matches a constant.
            parcel.writeString(interaction.name());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.musePivot);
        parcel.writeStringList(this.imgUrls);
        parcel.writeStringList(this.fitUrls);
        Collection hashtags = this.hashtags;
        if (hashtags != null) {
            parcel.writeInt(1);
            // The count is written before the items so the reader knows how many Hashtags to read.
            parcel.writeInt(hashtags.size());
            Iterator iterator = hashtags.iterator();

            while(iterator.hasNext()) {
                Parcelable hashtag = (Parcelable)iterator.next();
                hashtag.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeStringList(this.keywords);
        Float rank = this.rank;
        if (rank != null) {
            parcel.writeInt(1);
            parcel.writeFloat(rank);
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Takes the base fields of one that CREATOR read, so a subclass's creator restores what its
     * writeToParcel wrote first through super.
     */
    final BaseItem withBase(BaseItem base) {
        // References are copied, so this item and base then share the same list objects.
        this.itemId = base.itemId;
        this.userInteraction = base.userInteraction;
        this.musePivot = base.musePivot;
        this.imgUrls = base.imgUrls;
        this.fitUrls = base.fitUrls;
        this.hashtags = base.hashtags;
        this.keywords = base.keywords;
        this.rank = base.rank;
        return this;
    }

    // Passes null for every argument whose bit is set in mask.
    public BaseItem(String itemId, UserInteraction userInteraction, String musePivot, List imgUrls, List fitUrls, ArrayList hashtags, List keywords, Float rank, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 128 match the eight arguments in order; for example, mask 9 (1 + 8) nulls
        // itemId and imgUrls and keeps the rest.
        this((mask & 1) != 0 ? null : itemId, (mask & 2) != 0 ? null : userInteraction, (mask & 4) != 0 ? null : musePivot,
                (mask & 8) != 0 ? null : imgUrls, (mask & 16) != 0 ? null : fitUrls, (mask & 32) != 0 ? null : hashtags,
                (mask & 64) != 0 ? null : keywords, (mask & 128) == 0 ? rank : null);
    }

    public BaseItem() {
        // 255 sets all eight bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public static final class BaseItemCreator implements Creator {
        public final BaseItem createFromParcel(Parcel in) {
            String itemId = in.readString();
            // Reads the flag first and reads the name only when the flag is non-zero, mirroring
            // writeToParcel.
            UserInteraction interaction = in.readInt() != 0 ? UserInteraction.valueOf(in.readString()) : null;
            String musePivot = in.readString();
            ArrayList imgUrls = in.createStringArrayList();
            ArrayList fitUrls = in.createStringArrayList();
            ArrayList hashtags;
            if (in.readInt() != 0) {
                int size = in.readInt();
                Collection<Hashtags> list = new ArrayList(size);

                // Counts down from the stored size, reading one Hashtags per pass through its own
                // creator.
                while(size != 0) {
                    list.add((Hashtags) Hashtags.CREATOR.createFromParcel(in));
                    --size;
                }

                hashtags = (ArrayList)list;
            } else {
                hashtags = null;
            }

            List keywords = in.createStringArrayList();
            Float rank;
            if (in.readInt() != 0) {
                rank = in.readFloat();
            } else {
                rank = null;
            }

            return new BaseItem(itemId, interaction, musePivot, imgUrls, fitUrls, hashtags, keywords, rank);
        }

        public final BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    }
}
