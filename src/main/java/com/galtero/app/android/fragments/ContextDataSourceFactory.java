package com.galtero.app.android.fragments;

import android.content.Context;

/**
 * Holds the context for its whole life and creates a new data source on every a() call.
 */
final class ContextDataSourceFactory implements com.google.android.exoplayer2.c1.m_2.a {
    final Context context;

    @Override
    public final com.google.android.exoplayer2.c1.f_2 a() {
        return new com.google.android.exoplayer2.c1.f_2(this.context);
    }

    ContextDataSourceFactory(Context context) {
        this.context = context;
    }
}
