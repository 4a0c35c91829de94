/*
 * Marker event with no fields, so only its type carries meaning.
 */
package com.galtero.app.android.weex;

public class OscarReadyEvent {

    public OscarReadyEvent() {
    }
}
