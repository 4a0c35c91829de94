/*
 * Holds one playback session: a mutable list of Block items and an ExoPlayer instance that the
 * constructor builds from the given context with a default track selector, while also storing the
 * given cache.
 */
package com.galtero.app.android.media;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.galtero.app.android.application.MkApplication;
import com.galtero.app.android.oscar.Block;

import java.util.ArrayList;

public final class PlaybackSession {
    /**
     * The list is returned by reference, so callers that add to getBlocks change the session's own
     * list.
     */
    private final ArrayList<Block> blocks;
    public final ArrayList<Block> getBlocks() {
        return this.blocks;
    }

    private SimpleExoPlayer player;
    public final SimpleExoPlayer getPlayer() {
        return this.player;
    }

    private final Cache cache;

    public PlaybackSession(final Context context, final Cache cache) {
        this.cache = cache;

        new ArrayList<>();
        new io.reactivex.disposables.CompositeDisposable();
        new CacheDataSourceFactory(this.cache, new DefaultDataSourceFactory(context, MkApplication.appName));
        this.blocks = new ArrayList<>();
        // The player is built eagerly, so getPlayer returns a non-null player once construction
        // completes.
        this.player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector()).build();
    }

}
