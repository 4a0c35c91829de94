package com.galtero.app.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Looper;

import com.galtero.app.android.oscar.Block;
import com.galtero.app.android.oscar.BlockType;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BGAudioServicesTest {

    @Test
    public void playerServicePostsItsForegroundNotificationAndReleasesItsPlayer() throws Exception {
        AudioFocusManager.INSTANCE.initAudioManager(RuntimeEnvironment.getApplication());
        ServiceController<BGAudioPlayerService> controller =
                Robolectric.buildService(BGAudioPlayerService.class).create().startCommand(0, 1);
        SimpleExoPlayer player = field(controller.get(), "player");

        Notification notification = post(controller.get(), player);
        assertEquals("", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        controller.destroy();
        assertReleased(player);
    }

    @Test
    public void runnerPostsItsForegroundNotificationTitledByTheBlockAndReleasesItsPlayer() throws Exception {
        ServiceController<BGAudioPlayerRunner> controller =
                Robolectric.buildService(BGAudioPlayerRunner.class).create().startCommand(0, 1);
        PlaybackSession session = field(controller.get(), "playlistSource");
        session.getBlocks().add(new Block(null, null, null, BlockType.AUDIO, 0, false,
                "Morning news", null, null, null, null));
        SimpleExoPlayer player = session.getPlayer();

        Notification notification = post(controller.get(), player);
        assertEquals("Morning news", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        controller.destroy();
        assertReleased(player);
    }

    /** Gives the player an item (the services take none yet) and returns the foreground notification. */
    private static Notification post(Service service, SimpleExoPlayer player) {
        player.setMediaItem(MediaItem.fromUri("asset:///none.mp3"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(3001, shadow.getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Audio playback", manager.getNotificationChannel(notification.getChannelId()).getName());
        return notification;
    }

    private static void assertReleased(SimpleExoPlayer player) throws InterruptedException {
        Thread playbackThread = player.getPlaybackLooper().getThread();
        playbackThread.join(5000);
        assertFalse(playbackThread.isAlive());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
