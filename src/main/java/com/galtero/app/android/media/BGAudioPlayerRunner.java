/*
 * Runs a foreground service that plays the audio of a list of blocks through the player owned by a
 * PlaybackSession. The session is backed by the service's own 50 MB least-recently-used
 * SimpleCache in external files. onCreate builds the cache, the session and a notification
 * manager; a posted notification makes the service foreground and a cancelled one stops it.
 * onStartCommand appends each block that has audio to both the session's block list and the
 * player's playlist, so the notification title can name the block at the current window index.
 * onDestroy detaches the manager, then releases the player and the cache.
 */
package com.galtero.app.android.media;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.example.app.android.playback.PlaybackCallbacks;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.galtero.app.android.oscar.Block;
import com.galtero.app.android.utilities.MiscUtilsKt;
import com.galtero.app.preview.R;

import java.io.File;
import java.util.ArrayList;

public final class BGAudioPlayerRunner extends android.app.Service {
    /**
     * Activity opened by tapping the notification. While it is null, the notification has no
     * content intent.
     */
    private Class<? extends android.app.Activity> activityClass;
    /**
     * Returned as the notification's large icon. A null value shows no icon.
     */
    private android.graphics.Bitmap artwork;
    private com.google.android.exoplayer2.upstream.cache.Cache cache;
    private com.galtero.app.android.media.PlaybackSession session;
    private com.google.android.exoplayer2.ui.PlayerNotificationManager notificationManager;
    private final PlayerNotificationManager.MediaDescriptionAdapter descriptionAdapter;
    /**
     * When set, play, pause and stop from the notification are handed to these callbacks instead
     * of the default handling.
     */
    private PlaybackCallbacks callbacks;
    private final ControlDispatcher controlDispatcher;
    /**
     * Returned from onBind and cleared in onDestroy.
     */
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
        // 50000000 bytes, decimal 50 MB, is the eviction limit for this service-private cache
        // directory.
        File file = new File(getExternalFilesDir(null), "bg_audio_cache");
        SimpleCache simpleCache = new SimpleCache(file, new com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(50000000L));
        this.cache = simpleCache;
        this.session = new PlaybackSession(this, simpleCache);
        // The tag is the channel id, the string resource is the channel name, and 3001 is the
        // notification id later passed to onNotificationPosted.
        this.notificationManager = PlayerNotificationManager.createWithNotificationChannel(this, MiscUtilsKt.tagFor(this), R.string.notification_id, 3001, this.descriptionAdapter,
            new PlayerNotificationManager.NotificationListener() {
                @Override
                public void onNotificationPosted(int notificationId, android.app.Notification notification, boolean ongoing) {
                    // Posting promotes the service to the foreground with the same notification,
                    // which keeps it running while the app is in the background.
                    BGAudioPlayerRunner.this.startForeground(notificationId, notification);
                }

                @Override
                public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                    // Dismissing or cancelling the notification stops the service, which leads to
                    // onDestroy.
                    BGAudioPlayerRunner.this.stopSelf();
                }
            });
        PlayerNotificationManager manager = this.notificationManager;
        if (manager != null) {
            // Controls from the notification go through controlDispatcher rather than straight to
            // the player.
            manager.setControlDispatcher(this.controlDispatcher);
        }
        manager = this.notificationManager;
        if (manager != null) {
            com.galtero.app.android.media.PlaybackSession playbackSession = this.session;
            if (playbackSession != null) {
                SimpleExoPlayer player = playbackSession.getPlayer();
                if (player != null) {
                    manager.setPlayer(player);
                    return;
                }
            }
            // Reached when the session or its player is null, so creation fails rather than
            // leaving a notification without a player.
            throw new java.lang.RuntimeException("Player cannot be null for player notification manager");
        }
    }

    @Override
    public void onDestroy() {
        this.activityClass = null;
        PlayerNotificationManager manager = this.notificationManager;
        if (manager != null) {
            manager.setControlDispatcher(null);
        }
        manager = this.notificationManager;
        if (manager != null) {
            manager.setPlayer(null);
        }
        this.notificationManager = null;
        this.binder = null;
        this.session.getPlayer().release();
        this.session = null;
        this.cache.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The Blocks handed in under "blocks" join the session, each block's audio a media item;
        // blocks without audio are skipped, so window index i is still block i.
        ArrayList<Block> blocks = intent.getParcelableArrayListExtra("blocks");
        if (blocks != null) {
            SimpleExoPlayer player = this.session.getPlayer();
            for (Block block : blocks) {
                if (block.getAudio() != null) {
                    this.session.getBlocks().add(block);
                    player.addMediaItem(MediaItem.fromUri(block.getAudio()));
                }
            }
            // Each command appends to the existing lists rather than replacing them. Example:
            // commands carrying 3 and 2 audio blocks give 5 windows, and indices 0 to 4 match
            // blocks 0 to 4.
            player.prepare();
        }
        // With START_NOT_STICKY, the system does not recreate the service by itself after killing
        // it.
        return START_NOT_STICKY;
    }

    /**
     * The adapter and the dispatcher are built in the constructor, before onCreate, because
     * onCreate hands both to the notification manager.
     */
    public BGAudioPlayerRunner() {
        new Handler(Looper.getMainLooper());
        this.binder = new LocalBinder();
        this.descriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                if (BGAudioPlayerRunner.this.activityClass == null) {
                    return null;
                }
                // Tapping the notification opens activityClass, built fresh from the current field
                // on each call.
                Intent intent = new Intent(BGAudioPlayerRunner.this, BGAudioPlayerRunner.this.activityClass);
                // With request code 0, every call reuses and updates one pending intent.
                return PendingIntent.getActivity(BGAudioPlayerRunner.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            @Override
            public String getCurrentContentTitle(Player player) {
                // The title is the name of the block at index getCurrentWindowIndex(). It is "" when the session,
                // list, block or name is missing. An index past the list's end throws
                // IndexOutOfBoundsException.
                if (player != null) {
                    PlaybackSession session = BGAudioPlayerRunner.this.session;
                    if (session != null) {
                        ArrayList<Block> blocks = session.getBlocks();
                        if (blocks != null) {
                            Block block = blocks.get(player.getCurrentWindowIndex());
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
            public String getCurrentContentText(Player player) {
                // No secondary text line is shown under the title.
                return null;
            }

            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                // The artwork is returned directly, and the callback for a bitmap delivered later
                // is not used.
                return BGAudioPlayerRunner.this.artwork;
            }
        };
        // When callbacks is unset, play and pause reach the player; the other hooks return false.
        this.controlDispatcher = new DefaultControlDispatcher() {
            // Repeat, shuffle and seek are refused: each returns false without touching the
            // player.
            @Override
            public boolean dispatchSetRepeatMode(Player player, int value) {
                return false;
            }

            @Override
            public boolean dispatchStop(Player player, boolean flag) {
                PlaybackCallbacks callbacks = BGAudioPlayerRunner.this.callbacks;
                if (callbacks != null) {
                    callbacks.onStop();
                    throw null;
                }
                return false;
            }

            @Override
            public boolean dispatchSetShuffleModeEnabled(Player player, boolean flag) {
                return false;
            }

            @Override
            public boolean dispatchSeekTo(Player player, int index, long position) {
                return false;
            }

            @Override
            public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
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
                player.setPlayWhenReady(playWhenReady);
                return true;
            }
        };
    }
}
