package com.galtero.app.android.media;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.example.app.android.playback.PlaybackCallbacks;
import com.google.android.exoplayer2.c1.j0.s;
import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.t0;
import com.google.android.exoplayer2.ui.g_2;
import com.galtero.app.android.oscar.Block;
import com.galtero.app.android.utilities.MiscUtilsKt;
import com.galtero.app.preview.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Foreground service that shows a media notification for the PlaybackSession player. Its cache
 * directory is separate from CacheManager's.
 */
public final class BGAudioPlayerRunner extends android.app.Service {
    private Class<? extends android.app.Activity> activityClass;
    private android.graphics.Bitmap artwork;
    private com.google.android.exoplayer2.c1.j0.b_2 cache;
    private com.galtero.app.android.media.PlaybackSession playlistSource;
    private com.google.android.exoplayer2.ui.g_2 notificationManager;
    private final g_2.d_2 notificationListener;
    private PlaybackCallbacks callbacks;
    private final r playerListener;
    private LocalBinder binder;

    public final class LocalBinder extends android.os.Binder {
        public LocalBinder() {
        }
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        File file = new File(getExternalFilesDir((String) null), "bg_audio_cache");
        // Same constructor as CacheManager uses, but with 50000000 (decimal 50 million) instead of
        // 157286400.
        s simpleCache = new s(file, new com.google.android.exoplayer2.c1.j0.r(50000000L));
        this.cache = simpleCache;
        // The session shares this cache, which onDestroy releases.
        PlaybackSession playlistSource = new PlaybackSession(this, simpleCache);
        this.playlistSource = playlistSource;
        this.notificationManager = g_2.a(this, MiscUtilsKt.tagFor(this), R.string.notification_id, 3001, this.notificationListener);
        g_2 manager = this.notificationManager;
        if (manager != null) {
            manager.a(new g_2.f_2() {
                @Override
                public void a(int notificationId, android.app.Notification notification) {
                    // Posting the notification promotes the service to foreground under that same
                    // id.
                    BGAudioPlayerRunner.this.startForeground(notificationId, notification);
                }

                @Override
                public void a(int notificationId) {
                    // Removing the notification ends the service.
                    BGAudioPlayerRunner.this.stopSelf();
                }
            });
        }
        manager = this.notificationManager;
        if (manager != null) {
            manager.a((r) this.playerListener);
        }
        // With a notification manager present, a missing session or player throws. Without one,
        // nothing is attached.
        manager = this.notificationManager;
        if (manager != null) {
            com.galtero.app.android.media.PlaybackSession playbackSession = this.playlistSource;
            if (playbackSession != null) {
                t0 player = playbackSession.getPlayer();
                if (player != null) {
                    manager.c(player);
                    return;
                }
            }
            throw new java.lang.RuntimeException("Player cannot be null for player notification manager");
        }
    }

    /**
     * The manager is detached from listener, callbacks and player before the references are
     * dropped.
     */
    @Override
    public void onDestroy() {
        this.activityClass = null;
        g_2 manager = this.notificationManager;
        if (manager != null) {
            manager.a((r) null);
        }
        manager = this.notificationManager;
        if (manager != null) {
            manager.a((g_2.f_2) null);
        }
        manager = this.notificationManager;
        if (manager != null) {
            manager.c(null);
        }
        this.notificationManager = null;
        this.binder = null;
        this.playlistSource = null;
        this.cache.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // START_NOT_STICKY
        return 2;
    }

    public BGAudioPlayerRunner() {
        new Handler(Looper.getMainLooper());
        this.binder = new LocalBinder();
        this.notificationListener = new g_2.d_2() {
            @Override
            public PendingIntent a(m0 player) {
                // Without a target activity the notification gets no content intent.
                if (BGAudioPlayerRunner.this.activityClass == null) {
                    return null;
                }
                Intent intent = new Intent(BGAudioPlayerRunner.this, BGAudioPlayerRunner.this.activityClass);
                // 0x8000000 is PendingIntent.FLAG_UPDATE_CURRENT. With request code 0, every call
                // reuses and updates one pending intent.
                return PendingIntent.getActivity(BGAudioPlayerRunner.this, 0, intent, 0x8000000);
            }

            @Override
            public String b(m0 player) {
                // The title is the name of the block at index k(). It is "" when the session,
                // list, block or name is missing. An index past the list's end throws
                // IndexOutOfBoundsException.
                if (player != null) {
                    PlaybackSession session = BGAudioPlayerRunner.this.playlistSource;
                    if (session != null) {
                        ArrayList<Block> blocks = session.getBlocks();
                        if (blocks != null) {
                            Block block = blocks.get(player.k());
                            if (block != null) {
                                String name = block.getName();
                                if (name != null) {
                                    return name;
                                }
                            }
                        }
                    }
                    return "";
                }
                throw new RuntimeException("Player is null, cannot set media content title");
            }

            @Override
            public String c(m0 player) {
                // No subtitle line is supplied.
                return null;
            }

            @Override
            public Bitmap a(m0 player, g_2.b_2 callback) {
                // Artwork is returned directly, so the callback is never used.
                return BGAudioPlayerRunner.this.artwork;
            }
        };
        // When callbacks is unset, every hook returns false.
        this.playerListener = new r() {
            @Override
            public boolean a(m0 player, int value) {
                return false;
            }

            @Override
            public boolean a(m0 player, boolean flag) {
                PlaybackCallbacks callbacks = BGAudioPlayerRunner.this.callbacks;
                if (callbacks != null) {
                    callbacks.onStop();
                    throw null;
                }
                return false;
            }

            @Override
            public boolean b(m0 player, boolean flag) {
                return false;
            }

            @Override
            public boolean a(m0 player, int index, long position) {
                return false;
            }

            @Override
            public boolean c(m0 player, boolean playWhenReady) {
                if (playWhenReady) {
                    PlaybackCallbacks callbacks = BGAudioPlayerRunner.this.callbacks;
                    if (callbacks != null) {
                        callbacks.onPlay();
                        throw null;
                    }
                } else {
                    PlaybackCallbacks callbacks = BGAudioPlayerRunner.this.callbacks;
                    if (callbacks != null) {
                        callbacks.onPause();
                        throw null;
                    }
                }
                return false;
            }
        };
    }
}
