package com.galtero.app.android.activities;

/**
 * Empty class with no members, state or behaviour.
 */
public class ToggleKeyboardEvent {
}
