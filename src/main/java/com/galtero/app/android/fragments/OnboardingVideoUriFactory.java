/*
 * Supplies, as a no-argument function, the Uri of the bundled onboarding video in the app assets,
 * so that a lazy holder can parse it on first use.
 */
package com.galtero.app.android.fragments;

import android.net.Uri;

final class OnboardingVideoUriFactory extends kotlin.jvm.internal.Lambda<Uri> implements kotlin.jvm.functions.Function0<Uri> {
    public static final OnboardingVideoUriFactory instance = new OnboardingVideoUriFactory();

    @Override
    public final Uri invoke() {
        return Uri.parse("assets:///onboarding.mp4");
    }

    OnboardingVideoUriFactory() {
        super(0);
    }
}
