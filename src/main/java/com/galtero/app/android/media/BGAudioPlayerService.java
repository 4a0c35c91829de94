package com.galtero.app.android.media;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.t0;
import com.google.android.exoplayer2.ui.g_2;
import com.google.android.exoplayer2.y;
import com.galtero.app.android.utilities.MiscUtilsKt;
import com.galtero.app.preview.R;

/**
 * Foreground service with its own player and media notification. Play requests go through only
 * while audio focus is held.
 */
public final class BGAudioPlayerService extends Service {
    private Class<? extends Activity> activityClass;
    private Bitmap artwork;
    private LocalBinder binder = new LocalBinder();
    private final AudioFocusManager.FocusManagerListener focusListener = new AudioFocusManager.FocusManagerListener() {
        @Override
        public void onFocusLost() {
            // After a permanent loss the flag is cleared, so the next play request asks for focus
            // again.
            BGAudioPlayerService.this.setHasAudioFocus(false);
        }

        @Override
        public boolean onTransientFocusLoss() {
            // A transient loss leaves the flag unchanged, and regaining focus does nothing.
            return true;
        }

        @Override
        public void onFocusGained() {
        }
    };
    private boolean hasAudioFocus;
    private g_2 notificationManager;
    private final g_2.d_2 notificationListener = new g_2.d_2() {
        @Override
        public PendingIntent a(m0 player) {
            if (BGAudioPlayerService.this.activityClass == null) {
                return null;
            }
            Intent intent = new Intent(BGAudioPlayerService.this, BGAudioPlayerService.this.activityClass);
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, the same as the Runner uses.
            return PendingIntent.getActivity(BGAudioPlayerService.this, 0, intent, 134217728);
        }

        @Override
        public String b(m0 player) {
            // Null player throws; a null title becomes "", while the subtitle may stay null.
            if (player == null) {
                throw new RuntimeException("Player is null, cannot set media content title");
            }
            String title = BGAudioPlayerService.this.title;
            return title == null ? "" : title;
        }

        @Override
        public String c(m0 player) {
            return BGAudioPlayerService.this.subtitle;
        }

        @Override
        public Bitmap a(m0 player, g_2.b_2 callback) {
            return BGAudioPlayerService.this.artwork;
        }
    };
    private final r playerListener = new r() {
        @Override
        public boolean c(m0 player, boolean playWhenReady) {
            // Focus is asked for again only when not held.
            if (!BGAudioPlayerService.this.getHasAudioFocus()) {
                BGAudioPlayerService service = BGAudioPlayerService.this;
                service.setHasAudioFocus(AudioFocusManager.instance.requestFocus(1, 2, service.focusListener));
            }
            // Without focus the request is dropped, both to start and to pause. This hook returns
            // true, and the other hooks return false.
            if (BGAudioPlayerService.this.getHasAudioFocus() && player != null) {
                player.c(playWhenReady);
            }
            return true;
        }

        @Override
        public boolean a(m0 player, int value) {
            return false;
        }

        @Override
        public boolean a(m0 player, int index, long position) {
            return false;
        }

        @Override
        public boolean a(m0 player, boolean flag) {
            return false;
        }

        @Override
        public boolean b(m0 player, boolean flag) {
            return false;
        }
    };
    private t0 player;
    private String subtitle;
    private String title;

    public final class LocalBinder extends Binder {
        public LocalBinder() {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        super.onCreate();
        this.notificationManager = g_2.a(this, MiscUtilsKt.tagFor(this), R.string.notification_id, 3001, this.notificationListener, new g_2.f_2() {
            @Override
            public void a(int notificationId, Notification notification) {
                BGAudioPlayerService.this.startForeground(notificationId, notification);
            }

            @Override
            public void a(int notificationId) {
            }
        });
        this.player = y.b(this);
        // The player's first c() value is whether focus was granted.
        this.hasAudioFocus = AudioFocusManager.instance.requestFocus(1, 2, this.focusListener);
        t0 current = this.player;
        if (current != null) {
            current.c(this.hasAudioFocus);
        }
        g_2 manager = this.notificationManager;
        if (manager != null) {
            manager.a((r) this.playerListener);
        }
        manager = this.notificationManager;
        if (manager != null) {
            manager.c(this.player);
        }
    }

    @Override
    public void onDestroy() {
        // Focus is given up only when it was recorded as held.
        if (this.hasAudioFocus) {
            AudioFocusManager.instance.abandonFocus();
        }
        this.activityClass = null;
        g_2 manager = this.notificationManager;
        if (manager != null) {
            manager.a((r) null);
        }
        manager = this.notificationManager;
        if (manager != null) {
            manager.c(null);
        }
        this.notificationManager = null;
        // The player is handled only after the notification manager has let go of it.
        t0 current = this.player;
        if (current != null) {
            current.z();
        }
        this.player = null;
        this.binder = null;
        super.onDestroy();
    }

    public final boolean getHasAudioFocus() {
        return this.hasAudioFocus;
    }

    public final void setHasAudioFocus(boolean hasAudioFocus) {
        this.hasAudioFocus = hasAudioFocus;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // START_NOT_STICKY
        return 2;
    }
}
