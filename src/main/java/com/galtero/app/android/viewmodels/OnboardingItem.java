/*
 * Immutable model for one onboarding page: a title, a description and an icon resource id. Title
 * and description are checked non-null at construction and never change, so their getters never
 * return null.
 */
package com.galtero.app.android.viewmodels;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingItem {

    private final String title;
    private final String description;
    /**
     * Stored as given, with no check that it names a real resource.
     */
    private final int iconRes;

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public OnboardingItem(String title, String description, int iconRes) {
        super();
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }
}
