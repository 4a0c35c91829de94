/*
 * Lists user data keys. PlatformServices uses PLATFORM_ACCOUNT.toString(), which is the constant's
 * name, as a preference key.
 */
package com.galtero.app.android.utilities;

public enum UserDataKey {
    DISPLAY_LANGUAGE, USER_NAME, PHONE_NUMBER, ZIP_CODE, EMAIL, ZIP_CODE_LATITUDE, ZIP_CODE_LONGITUDE, PUSH_TOKEN, PLATFORM_ACCOUNT, LAST_CLEAR, KAI_VOICE, USER_LANGUAGE, USER_LOCATIONS, KAI_RECURRING_CHECKS, KAI_IS_ASSISTANT
}
