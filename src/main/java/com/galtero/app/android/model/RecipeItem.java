/*
 * Holds a recipe's nutrition, timing, text and ingredient data, filled by Gson through the
 * @SerializedName keys or by the constructor, and carries it across Android Parcels. writeToParcel
 * lets BaseItem write its part first, then writes each field in one fixed order. RecipeItemCreator
 * reads that same sequence back and joins the base part on with withBase. Nullable numbers and the
 * ingredient list are preceded by a 0/1 presence int, so the writer and the reader must always be
 * changed together and kept in the same order. Equality compares getItemId() only.
 */
package com.galtero.app.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Represents a recipe.
 */
public final class RecipeItem extends BaseItem implements Parcelable {
    /**
     * Raw-typed creator that Android looks up by the name CREATOR to rebuild instances from a
     * Parcel; it hands back RecipeItem objects typed as Object.
     */
    public static final Parcelable.Creator CREATOR = new RecipeItemCreator();
    
    @SerializedName("calories")
    private final Integer calories;
    @SerializedName("carbohydrates")
    private final Double carbohydrates;
    @SerializedName("cholesterol")
    private final Integer cholesterol;
    @SerializedName("cook_time")
    private final Integer cookTime;
    @SerializedName("description")
    private final String description;
    @SerializedName("directions")
    private final List<String> directions;
    @SerializedName("fat")
    private final Double fat;
    /**
     * Kept as given; nothing here checks it against the size of ingredients.
     */
    @SerializedName("ingredient_count")
    private final Integer ingredientCount;
    @SerializedName("ingredients")
    private final List<Ingredient> ingredients;
    @SerializedName("prep_time")
    private final Integer prepTime;
    @SerializedName("protein")
    private final Double protein;
    @SerializedName("recipe_url")
    private final String recipeUrl;
    @SerializedName("sodium")
    private final Integer sodium;
    /**
     * The JSON key "name" fills this field, so the Java name and the JSON key differ.
     */
    @SerializedName("name")
    private final String title;
    @SerializedName("total_time")
    private final Integer totalTime;

    /**
     * Stores each argument as is, nulls included; the lists are kept by reference with no copy, so
     * later changes made through the caller's list show up in this item.
     */
    public RecipeItem(Integer calories, Double carbohydrates, Integer cholesterol, Integer cookTime, String description, List<String> directions, Double fat, Integer ingredientCount, List<Ingredient> ingredients, Integer prepTime, Double protein, String recipeUrl, Integer sodium, String title, Integer totalTime) {
        this.calories = calories;
        this.carbohydrates = carbohydrates;
        this.cholesterol = cholesterol;
        this.cookTime = cookTime;
        this.description = description;
        this.directions = directions;
        this.fat = fat;
        this.ingredientCount = ingredientCount;
        this.ingredients = ingredients;
        this.prepTime = prepTime;
        this.protein = protein;
        this.recipeUrl = recipeUrl;
        this.sodium = sodium;
        this.title = title;
        this.totalTime = totalTime;
    }

    /**
     * Two recipes are equal when their getItemId() values match under Objects.equals, whatever
     * their other fields hold, so two ids that are both null also count as equal; null or any
     * non-RecipeItem argument fails instanceof and gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RecipeItem)) {
            return false;
        }
        return Objects.equals(((RecipeItem) other).getItemId(), this.getItemId());
    }

    /**
     * Hashes getItemId() alone, the one field equals compares, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field declared here in declaration order but not the inherited item id;
        // lists and ingredients appear through their own toString.
        return "RecipeItem(calories=" + this.calories + ", carbohydrates=" + this.carbohydrates + ", cholesterol=" + this.cholesterol + ", cookTime=" + this.cookTime + ", description=" + this.description + ", directions=" + this.directions + ", fat=" + this.fat + ", ingredientCount=" + this.ingredientCount + ", ingredients=" + this.ingredients + ", prepTime=" + this.prepTime + ", protein=" + this.protein + ", recipeUrl=" + this.recipeUrl + ", sodium=" + this.sodium + ", title=" + this.title + ", totalTime=" + this.totalTime + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base part must come first, because the creator calls BaseItem.CREATOR before it
        // reads any RecipeItem field.
        super.writeToParcel(parcel, flags);
        // Each nullable number becomes a flag int followed by the value, or the flag alone:
        // calories of 250 writes 1 then 250, and null writes just 0.
        Integer intValue = this.calories;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        Double doubleValue = this.carbohydrates;
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        intValue = this.cholesterol;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        intValue = this.cookTime;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        // writeString and writeStringList accept null themselves, so description and directions
        // need no flag; readString and createStringArrayList return null for them on the other
        // side.
        parcel.writeString(this.description);
        parcel.writeStringList(this.directions);
        doubleValue = this.fat;
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        intValue = this.ingredientCount;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        // Written as a flag, then the size, then each element's own writeToParcel output with no
        // per-element flag, so every element must be non-null or ingredient.writeToParcel throws
        // NullPointerException; two ingredients give 1, 2, the first ingredient's data, the
        // second's.
        List<Ingredient> ingredientList = this.ingredients;
        if (ingredientList != null) {
            parcel.writeInt(1);
            parcel.writeInt(ingredientList.size());
            for (Ingredient ingredient : ingredientList) {
                ingredient.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        intValue = this.prepTime;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        doubleValue = this.protein;
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.recipeUrl);
        intValue = this.sodium;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }

        // Title sits between sodium and totalTime here and in the creator; moving it on one side
        // only would shift every later read.
        parcel.writeString(this.title);
        intValue = this.totalTime;
        if (intValue != null) {
            parcel.writeInt(1);
            parcel.writeInt(intValue.intValue());
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Rebuilds a RecipeItem by reading the parcel in exactly the order writeToParcel wrote it; a
     * single mismatch misreads every value after it.
     */
    public static final class RecipeItemCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            BaseItem base = (BaseItem) BaseItem.CREATOR.createFromParcel(in);
            // The flag is read first and the value only when the flag is nonzero, so a 0 flag
            // consumes one int and yields null.
            Integer calories = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            Double carbohydrates = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            Integer cholesterol = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            Integer cookTime = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String description = in.readString();
            ArrayList<String> directions = in.createStringArrayList();
            Double fat = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            Integer ingredientCount = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            ArrayList<Ingredient> ingredients;
            // Reads the count, then calls Ingredient.CREATOR once per element while counting down
            // to zero; a count of 0 gives an empty list, while a 0 flag gives null.
            if (in.readInt() != 0) {
                int count = in.readInt();
                ingredients = new ArrayList<>(count);
                for (; count != 0; count--) {
                    ingredients.add((Ingredient) Ingredient.CREATOR.createFromParcel(in));
                }
            } else {
                ingredients = null;
            }
            Integer prepTime = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            Double protein = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            String recipeUrl = in.readString();
            Integer sodium = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String title = in.readString();
            Integer totalTime = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            // The BaseItem read at the start is handed to withBase on the new item, and what
            // withBase returns is the result.
            return new RecipeItem(calories, carbohydrates, cholesterol, cookTime, description, directions, fat,
                    ingredientCount, ingredients, prepTime, protein, recipeUrl, sodium, title, totalTime).withBase(base);
        }

        /**
         * Gives a RecipeItem array of the requested size with every slot null, for Parcel's
         * typed-array reads.
         */
        @Override
        public final Object[] newArray(int size) {
            return new RecipeItem[size];
        }
    }
}
