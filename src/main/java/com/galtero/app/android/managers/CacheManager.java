/*
 * Holds one process-wide SimpleCache under the external cache directory, capped at 150 MiB with
 * least-recently-used eviction. initialize creates it only when none exists. getCache throws until
 * initialize has run. release, which also runs when an observed lifecycle is destroyed, frees the
 * cache and clears the field, so a later initialize creates a new one.
 */
package com.galtero.app.android.managers;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public final class CacheManager implements DefaultLifecycleObserver {
    private static Cache cache;
    public static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public final void initialize(Context context) {
        // A second call keeps the existing cache and ignores the context it is given.
        if (cache == null) {
            // 150 MiB cache with least-recently-used eviction
            cache = new SimpleCache(new File(context.getExternalCacheDir(), "mkCache"), new LeastRecentlyUsedCacheEvictor(157286400L));
        }
    }

    public final Cache getCache() {
        Cache cache = CacheManager.cache;
        if (cache != null) {
            return cache;
        }
        throw new IllegalStateException("Please call initialize method");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        release();
    }

    public final void release() {
        Cache cache = CacheManager.cache;
        if (cache != null) {
            cache.release();
        }
        CacheManager.cache = null;
    }
}
