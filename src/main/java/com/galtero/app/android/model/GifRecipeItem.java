package com.galtero.app.android.model;

/**
 * Recipe shown as a GIF; BaseItem only tells it apart by its class, so it adds nothing.
 */
public final class GifRecipeItem extends BaseItem {
}
