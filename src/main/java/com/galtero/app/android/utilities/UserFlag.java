/*
 * Lists boolean user flags; resetUserData writes HAS_SEEN_TUTORIAL_VIDEO, under its constant name,
 * as false.
 */
package com.galtero.app.android.utilities;

public enum UserFlag {
    HAS_USED_KAI, HAS_SEEN_MIC_DISCLAIMER, HAS_SEEN_LOC_DISCLAIMER, SHARE_SYSTEM_LOCATION, HAS_SEEN_TUTORIAL_VIDEO, HAS_SEEN_GUIDE, USE_FREE_FORM_MODEL, HAS_SEEN_ALPHA, HAS_SEEN_PUSH, HAS_SEEN_PRIVACY, HAS_LOGGED_IN_HMS, CHOSE_LANGUAGE
}
