package com.galtero.app.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of item a message carries; Gson maps the JSON "type" string to a constant, and a parcel
 * carries the constant name. domainName is the JSON string, also used as a path segment.
 */
public enum ItemType {
	@SerializedName("weed") WEED("weed"),
	@SerializedName("streaming") STREAMING("streaming"),
	@SerializedName("wine") WINE("wine"),
	@SerializedName("form") FORM("form"),
	@SerializedName("books") BOOKS("books"),
	@SerializedName("beer") BEER("beer"),
	@SerializedName("news") NEWS("news"),
	@SerializedName("restaurants") RESTAURANTS("restaurants"),
	@SerializedName("recipe") RECIPE("recipe"),
	@SerializedName("shoes") SHOES("shoes"),
	@SerializedName("gaming") GAMING("gaming"),
	@SerializedName("web") WEB("web"),
	@SerializedName("command") COMMAND("command"),
	@SerializedName("gif_recipes") GIF_RECIPES("gif_recipes");

	private final String domainName;

	ItemType(String domainName) {
		this.domainName = domainName;
	}

	public final String getDomainName() {
		return domainName;
	}
}
