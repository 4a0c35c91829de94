/*
 * Checks how OscarMsg.parseToOscarMsg turns server JSON into typed items, and that messages keep
 * their contents when written to an Android Parcel and read back. roundTrip makes that Parcel
 * trip, and typedItem picks whichever typed item a message holds, so the later tests can run one
 * body over many item types. Assertions inside loops pass the type as their message, so a failure
 * names the type that broke.
 */
package com.galtero.app.android.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.galtero.app.android.model.BaseItem;
import com.galtero.app.android.model.CardAction;
import com.galtero.app.android.model.ItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OscarMsgTest {

    @Test
    public void streamingMessageParsesWithOffersSortedByPriceType() {
        OscarMsg msg = OscarMsg.parseToOscarMsg("{\"msg_type\":\"muse_card\",\"type\":\"streaming\","
                + "\"item\":{\"item_id\":\"m1\",\"name\":\"Heat\",\"poster\":\"/p.jpg\",\"fit_urls\":[],\"offers\":["
                + "{\"clear_name\":\"B\",\"provider_id\":2,\"monetization_type\":\"buy\"},"
                + "{\"clear_name\":\"F\",\"provider_id\":3,\"monetization_type\":\"free\"},"
                + "{\"clear_name\":\"R\",\"provider_id\":4,\"monetization_type\":\"rent\"}]}}");

        assertEquals(ItemType.STREAMING, msg.getType());
        assertNotNull(msg.getStreamingItem());
        assertEquals("m1", msg.getStreamingItem().getItemId());
        // fit_urls is empty in the input, so the expected first fit URL is built from the poster
        // path: a sized image link for the poster is wrapped in the fit endpoint, asking for webp
        // at 450 by 450.
        assertEquals("https://media.example/media/images/streaming/fit?url=https://image.tmdb.org/t/p/w342/p.jpg"
                + "&stripmeta=true&type=webp&width=450&height=450", msg.getStreamingItem().getFitUrls().get(0));
        String json = OscarMsg.toJson(msg);
        // Only the part from the streamingItem key onward is searched, so offer text earlier in
        // the JSON cannot match.
        json = json.substring(json.indexOf("\"streamingItem\""));
        int free = json.indexOf("\"monetization_type\":\"free\"");
        int rent = json.indexOf("\"monetization_type\":\"rent\"");
        int buy = json.indexOf("\"monetization_type\":\"buy\"");
        // The input lists buy, free and rent, and the output must order them free, rent, buy. A
        // found free together with the two less-than checks also proves that rent and buy were
        // found, because a missing one gives minus one and breaks the chain.
        assertTrue(json, free >= 0 && free < rent && rent < buy);
    }

    @Test
    public void messageWithFormAndGamingItemsSurvivesParcel() {
        OscarMsg form = OscarMsg.parseToOscarMsg("{\"msg_type\":\"kai_text\",\"kai_text\":\"Pick one\",\"type\":\"form\","
                + "\"entities\":[{\"start\":0,\"end\":4,\"negated\":true}],"
                + "\"item\":{\"form_type\":\"bool_form\",\"choices\":[{\"metadata\":\"y\",\"option_text\":\"Yes\"},"
                + "{\"metadata\":\"n\",\"option_text\":\"No\"}]}}");
        OscarMsg game = OscarMsg.parseToOscarMsg("{\"type\":\"gaming\",\"item\":{\"item_id\":\"g1\",\"name\":\"Tetris\","
                + "\"price\":20,\"genres\":[\"puzzle\"],\"system\":[\"pc\"]}}");
        // The gaming item from a second message is placed on the form message, so one Parcel
        // carries a form item, text entities and a gaming item together.
        form.setGamingItem(game.getGamingItem());

        OscarMsg copy = roundTrip(form);

        assertEquals("Pick one", copy.getKaiText());
        assertEquals(ItemType.FORM, copy.getType());
        assertEquals(1, copy.getUserTextEntities().length);
        assertEquals(form.getChoiceFormItem(), copy.getChoiceFormItem());
        // Equal objects must have equal hashes, so the copy is checked to keep both in step with
        // the original.
        assertEquals(form.getChoiceFormItem().hashCode(), copy.getChoiceFormItem().hashCode());
        // Gaming items are compared through their toString text rather than equals.
        assertEquals(game.getGamingItem().toString(), copy.getGamingItem().toString());
        // The Parcel trip must not create items that the original did not have.
        assertNull(copy.getStreamingItem());
    }

    @Test
    public void commandMessageYieldsItsCardAction() {
        // Here item is a bare string naming the command, not an object.
        OscarMsg msg = OscarMsg.parseToOscarMsg("{\"msg_type\":\"command\",\"type\":\"command\",\"item\":\"expand_card\"}");

        assertEquals(CardAction.EXPAND_CARD, msg.getCommandType());
        assertEquals(CardAction.EXPAND_CARD, roundTrip(msg).getCommandType());
    }

    @Test
    public void messageWithAnUnknownOrNullTypeSurvivesParcelAsWeb() {
        // An unrecognised type such as podcast and an explicit null type both come back as WEB
        // after the Parcel trip.
        assertEquals(ItemType.WEB, roundTrip(OscarMsg.parseToOscarMsg("{\"msg_type\":\"kai_text\",\"type\":\"podcast\"}")).getType());
        assertEquals(ItemType.WEB, roundTrip(OscarMsg.parseToOscarMsg("{\"msg_type\":\"kai_text\",\"type\":null}")).getType());
    }

    @Test
    public void itemsWithOneIdAreOneEntryInAHashSet() {
        for (String type : new String[] {"beer", "books", "gaming", "recipe", "restaurants", "shoes", "streaming",
                "weed", "wine"}) {
            // A fresh set is made for each type. Its two items share item_id i1 but differ in
            // name, so a size of one means equality and hashing treat them as the same item.
            Set<BaseItem> items = new HashSet<>();
            for (String name : new String[] {"A", "B"}) {
                items.add(typedItem(OscarMsg.parseToOscarMsg("{\"type\":\"" + type + "\",\"item\":{\"item_id\":\"i1\","
                        + "\"name\":\"" + name + "\"}}")));
            }
            assertEquals(type, 1, items.size());
        }
    }

    @Test
    public void itemsKeepTheirBaseFieldsThroughParcel() {
        for (String type : new String[] {"beer", "books", "gaming", "recipe", "restaurants", "shoes", "streaming",
                "weed", "wine", "news", "form", "web"}) {
            // The web type uses the card_type and card keys where the other types use type and
            // item, while all twelve types share the same base fields.
            OscarMsg msg = OscarMsg.parseToOscarMsg((type.equals("web") ? "{\"card_type\":\"web\",\"card\":"
                    : "{\"type\":\"" + type + "\",\"item\":") + "{\"item_id\":\"i1\",\"user_interaction\":\"like\","
                    + "\"muse_pivot\":\"p\",\"img_urls\":[\"a.jpg\"],\"fit_urls\":[\"f.jpg\"],\"hashtags\":[{}],"
                    + "\"keywords\":[\"k\"],\"rank\":0.5}}");
            BaseItem item = typedItem(msg);
            BaseItem copy = typedItem(roundTrip(msg));

            assertEquals(type, "i1", copy.getItemId());
            assertEquals(type, item.getUserInteraction(), copy.getUserInteraction());
            assertEquals(type, "p", copy.getMusePivot());
            assertEquals(type, item.getImgUrls(), copy.getImgUrls());
            assertEquals(type, item.getFitUrls(), copy.getFitUrls());
            // hashtags holds one empty object, so only its count is checked.
            assertEquals(type, 1, copy.getHashtags().size());
            assertEquals(type, item.getKeywords(), copy.getKeywords());
            // A rank of 0.5 in the JSON must come back as the boxed Float 0.5.
            assertEquals(type, Float.valueOf(0.5f), copy.getRank());
        }
    }

    /**
     * Returns the first non-null result of the twelve typed getters; if a message holds none,
     * Optional.get throws NoSuchElementException.
     */
    private static BaseItem typedItem(OscarMsg msg) {
        return Stream.of(msg.getBeerItem(), msg.getBookItem(), msg.getGamingItem(), msg.getRecipeItem(),
                msg.getRestaurantItem(), msg.getShoesItem(), msg.getStreamingItem(), msg.getWeedItem(),
                msg.getWineItem(), msg.getNewsItem(), msg.getChoiceFormItem(), msg.getWebItem())
                .filter(Objects::nonNull).findFirst().get();
    }

    private static OscarMsg roundTrip(OscarMsg msg) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(msg, 0);
            // Rewinds to the start of the Parcel; without this the read would begin after the data
            // just written.
            parcel.setDataPosition(0);
            return parcel.readParcelable(OscarMsg.class.getClassLoader());
        } finally {
            // Returns the Parcel to its pool even when reading throws.
            parcel.recycle();
        }
    }
}
