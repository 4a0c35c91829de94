package com.galtero.app.android.fragments;

import android.content.Context;

/**
 * Holds the context for its whole life and creates a new data source on every createDataSource() call.
 */
final class ContextDataSourceFactory implements com.google.android.exoplayer2.upstream.DataSource.Factory {
    final Context context;

    @Override
    public final com.google.android.exoplayer2.upstream.AssetDataSource createDataSource() {
        return new com.google.android.exoplayer2.upstream.AssetDataSource(this.context);
    }

    ContextDataSourceFactory(Context context) {
        this.context = context;
    }
}
