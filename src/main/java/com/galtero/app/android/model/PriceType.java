/*
 * Price kinds that Gson maps from lowercase JSON strings; each constant carries a fixed priority
 * and a display label, both read through getters. Priorities run from 0 (FREE) to 4 (BUY) in
 * declaration order.
 */
package com.galtero.app.android.model;

import com.google.gson.annotations.SerializedName;

public enum PriceType {
    @SerializedName("free") FREE(0, "Free"),
    @SerializedName("flatrate") FLATRATE(1, "Flat-rate"),
    @SerializedName("ads") ADS(2, "Ads"),
    @SerializedName("rent") RENT(3, "Rent"),
    @SerializedName("buy") BUY(4, "Buy");

    private final int priority;
    private final String strRep;

    private PriceType(int priority, String strRep) {
        this.priority = priority;
        this.strRep = strRep;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getStrRep() {
        return this.strRep;
    }
}
