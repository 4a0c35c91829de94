package com.galtero.app.android.custom;

import com.bumptech.glide.module.AppGlideModule;

/**
 * An AppGlideModule with no overrides, so Glide's defaults stay unchanged.
 */
public final class MkGlideApp extends AppGlideModule {
}
