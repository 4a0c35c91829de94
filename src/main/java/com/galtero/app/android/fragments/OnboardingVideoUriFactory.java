package com.galtero.app.android.fragments;

import android.net.Uri;

final class OnboardingVideoUriFactory extends j.a0.d.l_2<Uri> implements j.a0.c.a<Uri> {
    public static final OnboardingVideoUriFactory instance = new OnboardingVideoUriFactory();

    @Override
    public final Uri invoke() {
        // Returns a new Uri for the bundled assets file on every call. TutorialVideoFragment
        // caches it lazily.
        return Uri.parse("assets:///onboarding.mp4");
    }

    OnboardingVideoUriFactory() {
        super(0);
    }
}
