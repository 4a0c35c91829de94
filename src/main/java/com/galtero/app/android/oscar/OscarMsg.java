/*
 * Holds one message decoded from JSON and lets it cross Android component boundaries as a
 * Parcelable. Companion.parse reads the JSON with a Gson that has a PostProcessingEnabler factory
 * registered. gsonPostProcess, the PostProcessable hook, turns the raw item or card JSON into at
 * most one typed item field, chosen by cardType or type. writeToParcel and
 * OscarMsg_OscarMsgCreator must keep the same field order; they carry the strings, enums, entities
 * and typed items but not the three raw JsonElement fields. Companion.toJson writes the object
 * back with a plain Gson.
 */
package com.galtero.app.android.oscar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.galtero.app.android.model.BeerItem;
import com.galtero.app.android.model.BookItem;
import com.galtero.app.android.model.CardAction;
import com.galtero.app.android.model.CardType;
import com.galtero.app.android.model.ChoiceFormItem;
import com.galtero.app.android.model.GamingItem;
import com.galtero.app.android.model.ItemType;
import com.galtero.app.android.model.NewsItem;
import com.galtero.app.android.model.RecipeItem;
import com.galtero.app.android.model.RestaurantItem;
import com.galtero.app.android.model.ShoesItem;
import com.galtero.app.android.model.StreamingItem;
import com.galtero.app.android.model.WebItem;
import com.galtero.app.android.model.WeedItem;
import com.galtero.app.android.model.WineItem;
import com.galtero.app.android.utilities.MiscUtilsKt;
import com.galtero.app.android.utilities.PostProcessable;
import com.galtero.app.android.utilities.PostProcessingEnabler;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public class OscarMsg implements Parcelable, PostProcessable {
    /**
     * Instance behind the static helpers below; the null marker only selects the public
     * constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Rebuilds messages by reading fields in the exact order writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new OscarMsg_OscarMsgCreator();
    @SerializedName("audio_bytes")
    private final String audioBytes;
    @SerializedName("audio_url")
    private final String audioUrl;
    @SerializedName("card_type")
    private final CardType cardType;
    /**
     * Raw JSON under the item key. gsonPostProcess reads it when type names a handled kind and
     * keeps it afterwards. It is not written to a parcel and no constructor sets it, so an
     * unparceled copy holds null here.
     */
    @SerializedName("item")
    private JsonElement item;
    @SerializedName("kai_text")
    private final String kaiText;
    @SerializedName("msg_type")
    private final String msgType;
    @SerializedName("image_url")
    private final String oscarImageUrl;
    /**
     * Stored and returned as read from JSON; nothing here interprets it, and like item it does not
     * survive parceling.
     */
    @SerializedName("rich_data")
    private JsonElement richData;
    /**
     * Raw card JSON; it takes precedence over item only when cardType is WEB.
     */
    @SerializedName("card")
    private JsonElement cardItem;
    private final String text;
    private final ItemType type;
    @SerializedName("user_text")
    private final String userText;
    /**
     * Typed views of item or cardItem. gsonPostProcess fills at most one per call and leaves the
     * rest as they were, while the constructors and setters may set any of them.
     */
    private WeedItem weedItem;
    private StreamingItem streamingItem;
    private WineItem wineItem;
    private ChoiceFormItem choiceFormItem;
    private BookItem bookItem;
    private NewsItem newsItem;
    private RestaurantItem restaurantItem;
    private BeerItem beerItem;
    private RecipeItem recipeItem;
    private ShoesItem shoesItem;
    private GamingItem gamingItem;
    private CardAction commandType;
    private WebItem webItem;
    /**
     * Filled from the entities JSON array and also settable afterwards; the parcel writer needs
     * every element to be non-null.
     */
    @SerializedName("entities")
    private UserTextEntities[] userTextEntities;

    public static void item$annotations() {
    }

    // Deserializes the raw card or item JSON into the typed item matching the message's type.
    @Override
    public void gsonPostProcess() {
        // When both raw fields are null there is nothing to convert, so every typed field keeps
        // its value.
        if (this.item != null || this.cardItem != null) {
            // Built the same way as in Companion.parse, so the nested parse uses the same type
            // adapter factory.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(new PostProcessingEnabler());
            Gson gson = builder.create();
            // The card path comes first: only when cardItem is present and cardType is WEB does it
            // fill webItem and return. Any other card type, or a null one, falls through to the
            // item switch.
            if (this.cardItem != null) {
                Log.d(MiscUtilsKt.tagFor(this), "unknown item type");
                CardType cardType = this.cardType;
                if (cardType != null) {
                    switch (cardType) {
                        case WEB:
                            this.webItem = gson.fromJson(this.cardItem, WebItem.class);
                            return;
                        default:
                            break;
                    }
                }
            }
            // Each handled type parses item into its own field and returns, so one call sets one
            // field; for example, type BEER with item present fills beerItem only. If item is null
            // while cardItem is set, Gson's fromJson on a null element yields null, so the chosen
            // field becomes null.
            ItemType itemType = this.type;
            if (itemType != null) {
                switch (itemType) {
                    case WINE:
                        this.wineItem = gson.fromJson(this.item, WineItem.class);
                        return;
                    case BEER:
                        this.beerItem = gson.fromJson(this.item, BeerItem.class);
                        return;
                    case RECIPE:
                        this.recipeItem = gson.fromJson(this.item, RecipeItem.class);
                        return;
                    case BOOKS:
                        this.bookItem = gson.fromJson(this.item, BookItem.class);
                        return;
                    case STREAMING:
                        this.streamingItem = gson.fromJson(this.item, StreamingItem.class);
                        return;
                    case FORM:
                        this.choiceFormItem = gson.fromJson(this.item, ChoiceFormItem.class);
                        return;
                    case NEWS:
                        this.newsItem = gson.fromJson(this.item, NewsItem.class);
                        return;
                    case SHOES:
                        this.shoesItem = gson.fromJson(this.item, ShoesItem.class);
                        return;
                    case WEED:
                        this.weedItem = gson.fromJson(this.item, WeedItem.class);
                        return;
                    case COMMAND:
                        this.commandType = gson.fromJson(this.item, CardAction.class);
                        return;
                    case GAMING:
                        this.gamingItem = gson.fromJson(this.item, GamingItem.class);
                        return;
                    case RESTAURANTS:
                        this.restaurantItem = gson.fromJson(this.item, RestaurantItem.class);
                        return;
                    // Types without a case, including WEB, leave all typed fields untouched.
                    default:
                        break;
                }
            }
        }
    }

    public final String getAudioBytes() {
        return this.audioBytes;
    }

    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final BeerItem getBeerItem() {
        return this.beerItem;
    }

    public final BookItem getBookItem() {
        return this.bookItem;
    }

    public final JsonElement getCardItem() {
        return this.cardItem;
    }

    public final CardType getCardType() {
        return this.cardType;
    }

    public final ChoiceFormItem getChoiceFormItem() {
        return this.choiceFormItem;
    }

    public final CardAction getCommandType() {
        return this.commandType;
    }

    public final GamingItem getGamingItem() {
        return this.gamingItem;
    }

    public final JsonElement getItem() {
        return this.item;
    }

    public final String getKaiText() {
        return this.kaiText;
    }

    public final String getMsgType() {
        return this.msgType;
    }

    public final NewsItem getNewsItem() {
        return this.newsItem;
    }

    public final String getOscarImageUrl() {
        return this.oscarImageUrl;
    }

    public final RecipeItem getRecipeItem() {
        return this.recipeItem;
    }

    public final RestaurantItem getRestaurantItem() {
        return this.restaurantItem;
    }

    public final JsonElement getRichData() {
        return this.richData;
    }

    public final ShoesItem getShoesItem() {
        return this.shoesItem;
    }

    public final StreamingItem getStreamingItem() {
        return this.streamingItem;
    }

    public final String getText() {
        return this.text;
    }

    public final ItemType getType() {
        return this.type;
    }

    public final String getUserText() {
        return this.userText;
    }

    public final UserTextEntities[] getUserTextEntities() {
        return this.userTextEntities;
    }

    public final WebItem getWebItem() {
        return this.webItem;
    }

    public final WeedItem getWeedItem() {
        return this.weedItem;
    }

    public final WineItem getWineItem() {
        return this.wineItem;
    }

    public final void setBeerItem(BeerItem beerItem) {
        this.beerItem = beerItem;
    }

    public final void setBookItem(BookItem bookItem) {
        this.bookItem = bookItem;
    }

    public final void setChoiceFormItem(ChoiceFormItem choiceFormItem) {
        this.choiceFormItem = choiceFormItem;
    }

    public final void setCommandType(CardAction cardAction) {
        this.commandType = cardAction;
    }

    public final void setGamingItem(GamingItem gamingItem) {
        this.gamingItem = gamingItem;
    }

    public final void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    public final void setRecipeItem(RecipeItem recipeItem) {
        this.recipeItem = recipeItem;
    }

    public final void setRestaurantItem(RestaurantItem restaurantItem) {
        this.restaurantItem = restaurantItem;
    }

    public final void setShoesItem(ShoesItem shoesItem) {
        this.shoesItem = shoesItem;
    }

    public final void setStreamingItem(StreamingItem streamingItem) {
        this.streamingItem = streamingItem;
    }

    public final void setUserTextEntities(UserTextEntities[] userTextEntities) {
        this.userTextEntities = userTextEntities;
    }

    public final void setWebItem(WebItem webItem) {
        this.webItem = webItem;
    }

    public final void setWeedItem(WeedItem weedItem) {
        this.weedItem = weedItem;
    }

    public final void setWineItem(WineItem wineItem) {
        this.wineItem = wineItem;
    }

    public OscarMsg(String text, ItemType type, String msgType, CardType cardType, String userText, String kaiText,
                    String audioUrl, String audioBytes, String oscarImageUrl, UserTextEntities[] userTextEntities,
                    WeedItem weedItem, StreamingItem streamingItem, WineItem wineItem, ChoiceFormItem choiceFormItem,
                    BookItem bookItem, NewsItem newsItem, RestaurantItem restaurantItem, BeerItem beerItem,
                    RecipeItem recipeItem, ShoesItem shoesItem, GamingItem gamingItem, CardAction cardAction,
                    WebItem webItem) {
        // Sets every parcelable field directly; item, richData and cardItem have no parameter and
        // stay null.
        this.text = text;
        this.type = type;
        this.msgType = msgType;
        this.cardType = cardType;
        this.userText = userText;
        this.kaiText = kaiText;
        this.audioUrl = audioUrl;
        this.audioBytes = audioBytes;
        this.oscarImageUrl = oscarImageUrl;
        this.userTextEntities = userTextEntities;
        this.weedItem = weedItem;
        this.streamingItem = streamingItem;
        this.wineItem = wineItem;
        this.choiceFormItem = choiceFormItem;
        this.bookItem = bookItem;
        this.newsItem = newsItem;
        this.restaurantItem = restaurantItem;
        this.beerItem = beerItem;
        this.recipeItem = recipeItem;
        this.shoesItem = shoesItem;
        this.gamingItem = gamingItem;
        this.commandType = cardAction;
        this.webItem = webItem;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public OscarMsg(String text, ItemType type, String msgType, CardType cardType, String userText, String kaiText, String audioUrl, String audioBytes, String oscarImageUrl, UserTextEntities[] userTextEntities, WeedItem weedItem, StreamingItem streamingItem, WineItem wineItem, ChoiceFormItem choiceFormItem, BookItem bookItem, NewsItem newsItem, RestaurantItem restaurantItem, BeerItem beerItem, RecipeItem recipeItem, ShoesItem shoesItem, GamingItem gamingItem, CardAction cardAction, WebItem webItem, int mask, DefaultConstructorMarker marker) {
        // Bit k matches argument k in order, from text at bit 0 to webItem at bit 22. A mask of 2
        // alone resets only type to WEB and passes the rest through unchanged.
        this((mask & 1) != 0 ? null : text, (mask & 2) != 0 ? ItemType.WEB : type, (mask & 4) != 0 ? null : msgType, (mask & 8) != 0 ? null : cardType, (mask & 16) != 0 ? null : userText, (mask & 32) != 0 ? null : kaiText, (mask & 64) != 0 ? null : audioUrl, (mask & 128) != 0 ? null : audioBytes, (mask & 256) != 0 ? null : oscarImageUrl, (mask & 512) != 0 ? null : userTextEntities, (mask & 1024) != 0 ? null : weedItem, (mask & 2048) != 0 ? null : streamingItem, (mask & 4096) != 0 ? null : wineItem, (mask & 8192) != 0 ? null : choiceFormItem, (mask & 16384) != 0 ? null : bookItem, (32768 & mask) != 0 ? null : newsItem, (65536 & mask) != 0 ? null : restaurantItem, (131072 & mask) != 0 ? null : beerItem, (262144 & mask) != 0 ? null : recipeItem, (524288 & mask) != 0 ? null : shoesItem, (1048576 & mask) != 0 ? null : gamingItem, (2097152 & mask) != 0 ? null : cardAction, (mask & 4194304) != 0 ? null : webItem);
    }

    public OscarMsg() {
        // 8388607 is 2^23 minus 1, which sets all 23 mask bits, so every argument takes its
        // default: null for all except type, which becomes ItemType.WEB. Gson uses this
        // no-argument constructor when it exists, so a JSON message that lacks a type key keeps
        // WEB.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388607, null);
    }

    /**
     * Static form of Companion.parse; returns whatever Gson produces, which is null for null
     * input.
     */
    public static final OscarMsg parseToOscarMsg(String jsonString) {
        return Companion.parse(jsonString);
    }

    /**
     * Static form of Companion.toJson.
     */
    public static final String toJson(OscarMsg oscarMsg) {
        return Companion.toJson(oscarMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here is the contract with OscarMsg_OscarMsgCreator: each field is read back at
        // the same position, so adding or moving one means changing both.
        parcel.writeString(this.text);
        // Objects built by the no-argument constructor start with WEB; a null type (JSON null, or a
        // value no constant names) is written as WEB too. It is written by constant name, so the
        // reader's Enum.valueOf needs that constant to exist.
        parcel.writeString(this.type != null ? this.type.name() : ItemType.WEB.name());
        parcel.writeString(this.msgType);
        // Nullable enums and objects use a presence int, either 1 followed by the value or 0
        // alone; cardType goes by constant name.
        CardType cardType = this.cardType;
        if (cardType != null) {
            parcel.writeInt(1);
            parcel.writeString(cardType.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.userText);
        parcel.writeString(this.kaiText);
        parcel.writeString(this.audioUrl);
        parcel.writeString(this.audioBytes);
        parcel.writeString(this.oscarImageUrl);
        // Entity array layout is flag, count, then each entity written in full without a class
        // tag, which the reader matches with UserTextEntities.CREATOR. Every element must be
        // non-null.
        UserTextEntities[] userTextEntities = this.userTextEntities;
        if (userTextEntities != null) {
            parcel.writeInt(1);
            int length = userTextEntities.length;
            parcel.writeInt(length);
            for (int index = 0; length > index; index++) {
                userTextEntities[index].writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Most typed items follow this flag-then-body pattern, with flags passed on as 0.
        WeedItem weedItem = this.weedItem;
        if (weedItem != null) {
            parcel.writeInt(1);
            weedItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        StreamingItem streamingItem = this.streamingItem;
        if (streamingItem != null) {
            parcel.writeInt(1);
            streamingItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        WineItem wineItem = this.wineItem;
        if (wineItem != null) {
            parcel.writeInt(1);
            wineItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // choiceFormItem uses writeParcelable instead, which records the class name and handles
        // null itself. No flag is written before it, so the reader must use readParcelable at this
        // slot.
        parcel.writeParcelable(this.choiceFormItem, flags);
        BookItem bookItem = this.bookItem;
        if (bookItem != null) {
            parcel.writeInt(1);
            bookItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        NewsItem newsItem = this.newsItem;
        if (newsItem != null) {
            parcel.writeInt(1);
            newsItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        RestaurantItem restaurantItem = this.restaurantItem;
        if (restaurantItem != null) {
            parcel.writeInt(1);
            restaurantItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        BeerItem beerItem = this.beerItem;
        if (beerItem != null) {
            parcel.writeInt(1);
            beerItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        RecipeItem recipeItem = this.recipeItem;
        if (recipeItem != null) {
            parcel.writeInt(1);
            recipeItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        ShoesItem shoesItem = this.shoesItem;
        if (shoesItem != null) {
            parcel.writeInt(1);
            shoesItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // gamingItem is written the same way as choiceFormItem, passing the caller's flags.
        parcel.writeParcelable(this.gamingItem, flags);
        // commandType is an enum, so it is parceled by constant name behind a presence flag.
        CardAction cardAction = this.commandType;
        if (cardAction != null) {
            parcel.writeInt(1);
            parcel.writeString(cardAction.name());
        } else {
            parcel.writeInt(0);
        }
        WebItem webItem = this.webItem;
        if (webItem != null) {
            parcel.writeInt(1);
            webItem.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class OscarMsg_OscarMsgCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            String text = in.readString();
            // The writer always stores a constant name in this slot, so type is non-null after
            // unparceling.
            ItemType type = Enum.valueOf(ItemType.class, in.readString());
            String msgType = in.readString();
            // A zero flag means null and no name is read, so the next string belongs to userText.
            CardType cardType = in.readInt() != 0 ? Enum.valueOf(CardType.class, in.readString()) : null;
            String userText = in.readString();
            String kaiText = in.readString();
            String audioUrl = in.readString();
            String audioBytes = in.readString();
            String oscarImageUrl = in.readString();
            UserTextEntities[] userTextEntities;
            if (in.readInt() != 0) {
                int length = in.readInt();
                userTextEntities = new UserTextEntities[length];
                for (int index = 0; length > index; index++) {
                    userTextEntities[index] = (UserTextEntities) UserTextEntities.CREATOR.createFromParcel(in);
                }
            } else {
                userTextEntities = null;
            }
            WeedItem weedItem = in.readInt() != 0 ? (WeedItem) WeedItem.CREATOR.createFromParcel(in) : null;
            StreamingItem streamingItem = in.readInt() != 0 ? (StreamingItem) StreamingItem.CREATOR.createFromParcel(in) : null;
            WineItem wineItem = in.readInt() != 0 ? (WineItem) WineItem.CREATOR.createFromParcel(in) : null;
            // readParcelable uses OscarMsg's class loader to resolve the class name that
            // writeParcelable stored, and returns null when null was written.
            ChoiceFormItem choiceFormItem = (ChoiceFormItem) in.readParcelable(OscarMsg.class.getClassLoader());
            BookItem bookItem = in.readInt() != 0 ? (BookItem) BookItem.CREATOR.createFromParcel(in) : null;
            NewsItem newsItem = in.readInt() != 0 ? (NewsItem) NewsItem.CREATOR.createFromParcel(in) : null;
            RestaurantItem restaurantItem = in.readInt() != 0 ? (RestaurantItem) RestaurantItem.CREATOR.createFromParcel(in)
                    : null;
            BeerItem beerItem = in.readInt() != 0 ? (BeerItem) BeerItem.CREATOR.createFromParcel(in) : null;
            RecipeItem recipeItem = in.readInt() != 0 ? (RecipeItem) RecipeItem.CREATOR.createFromParcel(in) : null;
            ShoesItem shoesItem = in.readInt() != 0 ? (ShoesItem) ShoesItem.CREATOR.createFromParcel(in) : null;
            // Same slot pattern as choiceFormItem.
            GamingItem gamingItem = (GamingItem) in.readParcelable(OscarMsg.class.getClassLoader());
            CardAction cardAction = in.readInt() != 0 ? Enum.valueOf(CardAction.class, in.readString()) : null;
            WebItem webItem = in.readInt() != 0 ? (WebItem) WebItem.CREATOR.createFromParcel(in) : null;
            // Built with the full constructor, so the raw JSON fields stay null and
            // gsonPostProcess is not run on the copy.
            return new OscarMsg(text, type, msgType, cardType, userText, kaiText, audioUrl, audioBytes, oscarImageUrl,
                    userTextEntities, weedItem, streamingItem, wineItem, choiceFormItem, bookItem, newsItem,
                    restaurantItem, beerItem, recipeItem, shoesItem, gamingItem, cardAction, webItem);
        }

        @Override
        public final Object[] newArray(int size) {
            return new OscarMsg[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final OscarMsg parse(String jsonString) {
            // Each call builds a fresh Gson with the PostProcessingEnabler factory registered, the
            // same setup gsonPostProcess uses for its nested parse.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapterFactory(new PostProcessingEnabler());
            return builder.create().fromJson(jsonString, OscarMsg.class);
        }

        /**
         * The marker argument is ignored; it only lets the static field at the top call a public
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String toJson(OscarMsg oscarMsg) {
            // Plain Gson without the factory. With default settings it skips null fields and
            // writes whichever typed item fields and raw JsonElements are set.
            Gson gson = new Gson();
            return gson.toJson(oscarMsg);
        }
    }
}
