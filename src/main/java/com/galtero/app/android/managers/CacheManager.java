package com.galtero.app.android.managers;

import android.content.Context;

import androidx.lifecycle.c_2;
import androidx.lifecycle.p;

import com.google.android.exoplayer2.c1.j0.b_2;
import com.google.android.exoplayer2.c1.j0.r;
import com.google.android.exoplayer2.c1.j0.s;

import java.io.File;

/**
 * Process-wide holder of one shared cache. initialize does nothing while a cache exists, and after
 * release it builds a new one.
 */
public final class CacheManager implements c_2 {
    private static b_2 cache;
    public static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public final void initialize(Context context) {
        if (cache == null) {
            // 150 MiB cache with least-recently-used eviction
            cache = new s(new File(context.getExternalCacheDir(), "mkCache"), new r(157286400L));
        }
    }

    /**
     * Throws until initialize runs, and again after release.
     */
    public final b_2 getCache() {
        b_2 cache = CacheManager.cache;
        if (cache != null) {
            return cache;
        }
        throw new IllegalStateException("Please call initialize method");
    }

    @Override
    public void e(p owner) {
        release();
    }

    public final void release() {
        b_2 cache = CacheManager.cache;
        if (cache != null) {
            cache.release();
        }
        CacheManager.cache = null;
    }
}
