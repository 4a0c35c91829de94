/*
 * Two form kinds that Gson maps from the strings "choice_form" and "bool_form".
 */
package com.galtero.app.android.model;

import com.google.gson.annotations.SerializedName;

public enum FormType {
    @SerializedName("choice_form") CHOICE_FORM,
    @SerializedName("bool_form") BOOL_FORM
}
