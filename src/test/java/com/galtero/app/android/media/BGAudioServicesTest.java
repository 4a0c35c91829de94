/*
 * Checks the two background audio services. BGAudioPlayerService takes a URI as its intent data,
 * and BGAudioPlayerRunner takes a list of Block objects under "blocks". Each playback test starts
 * a service and waits in served() until StandInServers has seen the media request. It then
 * inspects the foreground notification and its channel. Finally, through assertReleasedOnDestroy,
 * it checks that the one ExoPlayer playback thread the service started ends after destroy. setUp
 * starts and resets StandInServers and points the shared AudioFocusManager at the application
 * before any service starts.
 */
package com.galtero.app.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.galtero.app.android.oscar.Block;
import com.galtero.app.android.oscar.BlockType;
import com.galtero.standin.StandInServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BGAudioServicesTest {
    /**
     * Every media URL is built on this base. served() then matches the path part of the recorded
     * requests.
     */
    private static final String MEDIA = "https://media.example/media/audio/";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandInServers.start();
        StandInServers.reset();
        AudioFocusManager.INSTANCE.initAudioManager(app);
    }

    @Test
    public void playerServicePlaysTheIntentsUriInItsForegroundNotificationAndReleasesItsPlayer() throws Exception {
        // This snapshot is taken before the service starts, so the playback thread the service
        // creates can be told apart from any left running by earlier tests.
        Set<Thread> before = playbackThreads();
        ServiceController<BGAudioPlayerService> controller = Robolectric.buildService(BGAudioPlayerService.class,
                new Intent(app, BGAudioPlayerService.class).setData(Uri.parse(MEDIA + "service.wav"))).create().startCommand(0, 1);

        Notification notification = served(controller.get(), "/media/audio/service.wav");
        // A service given only a URI shows an empty title.
        assertEquals("", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertReleasedOnDestroy(controller, before);
    }

    @Test
    public void runnerPlaysTheHandedBlocksTitledByTheCurrentOneAndReleasesItsPlayer() throws Exception {
        ArrayList<Block> blocks = new ArrayList<>();
        // Only the block type, title and URL are given. The other constructor arguments are null,
        // 0 or false.
        blocks.add(new Block(null, null, null, BlockType.AUDIO, 0, false, "Morning news", MEDIA + "news.wav", null, null, null));
        blocks.add(new Block(null, null, null, BlockType.AUDIO, 0, false, "Weather", MEDIA + "weather.wav", null, null, null));
        Set<Thread> before = playbackThreads();
        ServiceController<BGAudioPlayerRunner> controller = Robolectric.buildService(BGAudioPlayerRunner.class,
                new Intent(app, BGAudioPlayerRunner.class).putParcelableArrayListExtra("blocks", blocks)).create().startCommand(0, 1);

        // The runner starts on the first block, so news.wav is requested and its title is shown.
        Notification notification = served(controller.get(), "/media/audio/news.wav");
        assertEquals("Morning news", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Play in the notification plays the first block through to the second
        for (Notification.Action action : notification.actions) {
            // Sending the Play action's PendingIntent starts playback. The loop below then waits
            // for the notification title to move on to the second block.
            if (action.title.toString().equals("Play")) action.actionIntent.send();
        }
        // At most 500 rounds of 10 ms of looper time plus a 10 ms real sleep, so about 10 s, which
        // lets the playback thread advance.
        for (int i = 0; i < 500 && !title(controller.get()).equals("Weather"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals("Weather", title(controller.get()));
        assertReleasedOnDestroy(controller, before);
    }

    @Test
    public void playerServicePausesWhenAnotherAppTakesFocus() throws Exception {
        ServiceController<BGAudioPlayerService> controller = Robolectric.buildService(BGAudioPlayerService.class,
                new Intent(app, BGAudioPlayerService.class).setData(Uri.parse(MEDIA + "service.wav"))).create().startCommand(0, 1);
        // The player field is private, so it is read through reflection to observe playWhenReady.
        Field field = BGAudioPlayerService.class.getDeclaredField("player");
        field.setAccessible(true);
        Player player = (Player) field.get(controller.get());
        assertTrue(player.getPlayWhenReady());

        // The listener of the last focus request is called directly with a permanent loss, as the
        // platform would call it.
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest()
                .listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);

        assertFalse(player.getPlayWhenReady());
        controller.destroy();
    }

    @Test
    public void servicesStartedWithoutMediaPostNothing() {
        // With neither data nor a blocks extra, neither service goes foreground. The looper is
        // idled first so any posted work has run before the check.
        ServiceController<BGAudioPlayerService> player = Robolectric.buildService(BGAudioPlayerService.class).create().startCommand(0, 1);
        ServiceController<BGAudioPlayerRunner> runner = Robolectric.buildService(BGAudioPlayerRunner.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(player.get()).getLastForegroundNotification());
        assertNull(shadowOf(runner.get()).getLastForegroundNotification());
        player.destroy();
        runner.destroy();
    }

    /** Waits until the stand-in has served the path, then returns the service's foreground notification. */
    private static Notification served(Service service, String path) throws InterruptedException {
        // endsWith is used because recorded entries carry the method and host before the path. The
        // contains check after the loop then pins the exact method and host.
        for (int i = 0; i < 500 && StandInServers.requests().stream().noneMatch(r -> r.endsWith(path)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(StandInServers.requests().toString(), StandInServers.requests().contains("GET media.example" + path));
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        // Both services are expected to post their foreground notification under this same ID.
        assertEquals(3001, shadow.getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for a channel that was never created, and this line
        // would then throw.
        assertEquals("Audio playback", manager.getNotificationChannel(notification.getChannelId()).getName());
        return notification;
    }

    private static String title(Service service) {
        // This throws if the service has no foreground notification. The callers use it only after
        // served() has found one.
        return shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static Set<Thread> playbackThreads() {
        // getAllStackTraces covers every live thread. The copy is then cut down to threads named
        // as ExoPlayer's playback thread.
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(t -> !t.getName().equals("ExoPlayer:Playback"));
        return threads;
    }

    /** The player's playback thread, started with the service, ends once the service is destroyed. */
    private static void assertReleasedOnDestroy(ServiceController<?> controller, Set<Thread> before) throws InterruptedException {
        Set<Thread> mine = playbackThreads();
        // Removing the earlier snapshot leaves only threads started during this test, and exactly
        // one must remain.
        mine.removeAll(before);
        assertEquals(1, mine.size());
        controller.destroy();
        Thread playbackThread = mine.iterator().next();
        // join waits at most 5 s, and a thread still alive after that fails the test.
        playbackThread.join(5000);
        assertFalse(playbackThread.isAlive());
    }
}
