/*
 * Empty final class with no fields or methods; an instance carries meaning only through its type.
 */
package com.galtero.app.android.fragments;

public final class ClearFeedEvent {
}
