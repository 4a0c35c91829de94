/*
 * Plain event payload that carries a pivot key and a domain in public fields, posted on EventBus.
 */
package com.galtero.app.android.weex;

public class MusePivotEvent {

    public String pivotKey;
    public String domain;

    private MusePivotEvent() {
    }

    public MusePivotEvent(String pivotKey, String domain) {
        this.pivotKey = pivotKey;
        this.domain = domain;
    }
}
