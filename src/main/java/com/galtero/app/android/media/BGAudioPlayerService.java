/*
 * Runs a foreground service that plays one Uri given in the start Intent with its own player,
 * under app-wide audio focus. onCreate creates the notification manager and builds the player. It
 * then asks AudioFocusManager for music focus, sets play-when-ready to the result, and wires the
 * dispatcher and the player into the manager. Play and pause from the notification pass through
 * the dispatcher, which asks for focus again whenever hasAudioFocus is false; losing focus pauses
 * playback and clears that flag. The notification shows the title, subtitle and artwork fields.
 * onDestroy abandons focus if it is held and releases the player.
 */
package com.galtero.app.android.media;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.galtero.app.android.utilities.MiscUtilsKt;
import com.galtero.app.preview.R;

public final class BGAudioPlayerService extends Service {
    /**
     * Activity opened by tapping the notification. While it is null, the notification has no
     * content intent.
     */
    private Class<? extends Activity> activityClass;
    private Bitmap artwork;
    /**
     * Returned from onBind and cleared in onDestroy.
     */
    private LocalBinder binder = new LocalBinder();
    private final AudioFocusManager.FocusManagerListener focusListener = new AudioFocusManager.FocusManagerListener() {
        @Override
        public void onFocusLost() {
            // On a loss playback pauses and the flag is cleared, so the next play request asks for
            // focus again.
            BGAudioPlayerService.this.setHasAudioFocus(false);
            if (BGAudioPlayerService.this.player != null) {
                BGAudioPlayerService.this.player.setPlayWhenReady(false);
            }
        }

        @Override
        public boolean canYieldFocus() {
            // Yielding leaves the flag unchanged, and regaining focus does nothing.
            return true;
        }

        @Override
        public void onFocusGained() {
        }
    };
    /**
     * Set by each focus request, cleared on a loss, and checked in onDestroy to decide whether to
     * abandon focus.
     */
    private boolean hasAudioFocus;
    private PlayerNotificationManager notificationManager;
    private final PlayerNotificationManager.MediaDescriptionAdapter descriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
        @Override
        public PendingIntent createCurrentContentIntent(Player player) {
            if (BGAudioPlayerService.this.activityClass == null) {
                return null;
            }
            Intent intent = new Intent(BGAudioPlayerService.this, BGAudioPlayerService.this.activityClass);
            // The same flag as the Runner uses.
            return PendingIntent.getActivity(BGAudioPlayerService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        @Override
        public String getCurrentContentTitle(Player player) {
            if (player == null) {
                // A null player fails the title call instead of yielding a default.
                throw new RuntimeException("Player is null, cannot set media content title");
            }
            String title = BGAudioPlayerService.this.title;
            // A null title is shown as an empty string.
            return title == null ? "" : title;
        }

        @Override
        public String getCurrentContentText(Player player) {
            // A null subtitle gives the notification no content text line.
            return BGAudioPlayerService.this.subtitle;
        }

        @Override
        public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
            return BGAudioPlayerService.this.artwork;
        }
    };
    private final ControlDispatcher controlDispatcher = new DefaultControlDispatcher() {
        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            // Example: after a loss the flag is false, so tapping play requests focus again. If
            // focus is granted the flag turns true and the player starts.
            if (!BGAudioPlayerService.this.getHasAudioFocus()) {
                BGAudioPlayerService service = BGAudioPlayerService.this;
                service.setHasAudioFocus(AudioFocusManager.INSTANCE.requestFocus(AudioManager.AUDIOFOCUS_GAIN, AudioAttributes.CONTENT_TYPE_MUSIC, service.focusListener));
            }
            // Without focus a start is dropped, while a pause always goes through. This hook returns
            // true, and the other hooks return false.
            if ((BGAudioPlayerService.this.getHasAudioFocus() || !playWhenReady) && player != null) {
                player.setPlayWhenReady(playWhenReady);
            }
            return true;
        }

        // Repeat, seek, stop and shuffle return false and leave the player unchanged.
        @Override
        public boolean dispatchSetRepeatMode(Player player, int value) {
            return false;
        }

        @Override
        public boolean dispatchSeekTo(Player player, int index, long position) {
            return false;
        }

        @Override
        public boolean dispatchStop(Player player, boolean flag) {
            return false;
        }

        @Override
        public boolean dispatchSetShuffleModeEnabled(Player player, boolean flag) {
            return false;
        }
    };
    /**
     * Created in onCreate and set to null in onDestroy after release.
     */
    private SimpleExoPlayer player;
    /**
     * Notification text and title, read by the adapter each time the notification is built.
     */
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
        this.notificationManager = PlayerNotificationManager.createWithNotificationChannel(this, MiscUtilsKt.tagFor(this), R.string.notification_id, 3001, this.descriptionAdapter, new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                // Posting promotes the service to the foreground with the posted notification.
                BGAudioPlayerService.this.startForeground(notificationId, notification);
            }

            // Unlike a posted notification, a cancelled one leaves the service running.
            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
            }
        });
        this.player = new SimpleExoPlayer.Builder(this).build();
        // The player's first setPlayWhenReady() value is whether focus was granted.
        this.hasAudioFocus = AudioFocusManager.INSTANCE.requestFocus(AudioManager.AUDIOFOCUS_GAIN, AudioAttributes.CONTENT_TYPE_MUSIC, this.focusListener);
        SimpleExoPlayer current = this.player;
        if (current != null) {
            current.setPlayWhenReady(this.hasAudioFocus);
        }
        PlayerNotificationManager manager = this.notificationManager;
        if (manager != null) {
            manager.setControlDispatcher(this.controlDispatcher);
        }
        manager = this.notificationManager;
        if (manager != null) {
            manager.setPlayer(this.player);
        }
    }

    @Override
    public void onDestroy() {
        // Focus is abandoned only while the flag says it is held, so focus that was refused or
        // lost is not given up again.
        if (this.hasAudioFocus) {
            AudioFocusManager.INSTANCE.abandonFocus();
        }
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
        SimpleExoPlayer current = this.player;
        if (current != null) {
            current.release();
        }
        this.player = null;
        this.binder = null;
        super.onDestroy();
    }

    /**
     * Read and written by the dispatcher, and cleared by the focus listener.
     */
    public final boolean getHasAudioFocus() {
        return this.hasAudioFocus;
    }

    public final void setHasAudioFocus(boolean hasAudioFocus) {
        this.hasAudioFocus = hasAudioFocus;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The Intent's data Uri, when there is one, is the item played.
        if (intent.getData() != null) {
            // Each new Uri replaces the current item rather than queueing behind it. A start
            // without data keeps the current item.
            this.player.setMediaItem(MediaItem.fromUri(intent.getData()));
            this.player.prepare();
        }
        // Not recreated by the system after being killed.
        return START_NOT_STICKY;
    }
}
