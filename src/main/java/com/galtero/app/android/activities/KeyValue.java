/*
 * Plain holder for two public, mutable strings that the constructor sets without checking them.
 */
package com.galtero.app.android.activities;

/**
 * Key-value pair of strings
 */
public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String k, String v){
        key = k;
        value = v;
    }
}
