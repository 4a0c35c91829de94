/*
 * Two media kinds that Gson maps from the JSON strings "show" and "movie".
 */
package com.galtero.app.android.model;

import com.google.gson.annotations.SerializedName;

public enum MediaType {
    @SerializedName("show") SHOW,
    @SerializedName("movie") MOVIE
}
