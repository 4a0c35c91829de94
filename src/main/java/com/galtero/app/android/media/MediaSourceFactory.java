/*
 * Builds ExoPlayer media sources and the data-source factories that feed them, through the one
 * shared INSTANCE. A factory from createCacheDataSourceFactory layers a cache over local and HTTP
 * reading, and it can be passed to createMediaSource. createMediaSource picks the HLS, DASH or
 * progressive source class by the given type.
 */
package com.galtero.app.android.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import kotlin.NoWhenBranchMatchedException;

/**
 * Helpful methods for MediaSource
 */
public final class MediaSourceFactory {
    public static final MediaSourceFactory INSTANCE = new MediaSourceFactory();

    private MediaSourceFactory() {
    }

    public final MediaSource createMediaSource(final MediaSourceType mediaSourceType,
                                             final DataSource.Factory dataSourceFactory,
                                             final Uri uri) {
        MediaSource mediaSource;
        // A null type throws NullPointerException here, and a constant with no case below reaches
        // the default branch and throws.
        switch (mediaSourceType) {
            case HLS:
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                mediaSource = hlsFactory.createMediaSource(uri);
                break;
            case DASH:
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dataSourceFactory);
                mediaSource = dashFactory.createMediaSource(uri);
                break;
            case STANDARD:
                ProgressiveMediaSource.Factory progressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                mediaSource = progressiveFactory.createMediaSource(uri);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return mediaSource;
    }

    public final CacheDataSourceFactory createCacheDataSourceFactory(final Context context, final Cache cache) {
        // The package name is the user agent and no transfer listener is set. The library's
        // default connect and read timeouts apply, and the final true allows redirects that switch
        // between HTTP and HTTPS.
        DefaultHttpDataSourceFactory httpFactory = new DefaultHttpDataSourceFactory(context.getPackageName(), null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        // Wrapping the HTTP factory lets the same source also read local files, assets and content
        // URIs.
        DefaultDataSourceFactory defaultFactory = new DefaultDataSourceFactory(context, null /* no default transfer listener */, httpFactory);
        // The cache is read first, and the default factory above serves what the cache lacks; 3 is
        // the flags bit mask.
        return new CacheDataSourceFactory(cache, defaultFactory, 3);
    }
}
