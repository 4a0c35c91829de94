package com.galtero.app.android.testing;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The JVM host has no native library folder (ApplicationInfo.nativeLibraryDir is null under
 * Robolectric), so SoLoader.init, which Fresco.initialize calls, would throw. Here SoLoader starts
 * in its own test mode (no native sources), as Fresco's docs advise for JVM tests. Registered for
 * every Robolectric run in robolectric.properties.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
