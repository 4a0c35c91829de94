/*
 * Tests QueueAudioPlayer, which plays audio replies one after another while holding transient,
 * may-duck audio focus. startedPlayer() ties the player to a LifecycleOwner built here, points
 * AudioFocusManager at the context and moves the lifecycle to STARTED. tearDown destroys the
 * lifecycle and abandons focus, so the singleton starts clean for the next test. Replies are
 * silent WAV byte arrays from wav(). Tests watch the ExoPlayer through a listener that records the
 * duration each time playback starts, while runUntil advances the main looper.
 */
package com.galtero.app.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueueAudioPlayerTest {
    private final LifecycleOwner owner = new LifecycleOwner() {
        // createUnsafe skips LifecycleRegistry's main-thread check, because the test thread drives
        // this registry.
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };

    /** A player observing the test's lifecycle, started, with the focus manager on this context. */
    private QueueAudioPlayer startedPlayer(Context context) {
        AudioFocusManager.INSTANCE.initAudioManager(context);
        QueueAudioPlayer player = new QueueAudioPlayer(context, owner.getLifecycle());
        // The player is added as an observer before the state moves, so it sees the transition to
        // STARTED.
        owner.getLifecycle().addObserver(player);
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.STARTED);
        return player;
    }

    @After
    public void tearDown() {
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        // AudioFocusManager is a shared singleton, so focus held by one test is released before
        // the next test runs.
        AudioFocusManager.INSTANCE.abandonFocus();
    }

    @Test
    public void audioRepliesPlayInOrderWhileHoldingFocus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        QueueAudioPlayer player = startedPlayer(context);

        // Robolectric's audio track plays a clip at once, so a reply is heard for a moment only:
        // the player's events tell each one, and the next two come while the first plays.
        List<Long> durations = new ArrayList<>();
        // Clip lengths differ, so the duration recorded at each start tells which reply is
        // playing, in milliseconds.
        player.getPlayer().addListener(new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (!isPlaying) return;
                durations.add(player.getPlayer().getDuration());
                // The next two replies are queued only on the first start, so they arrive while
                // the 300 ms clip plays.
                if (durations.size() == 1) {
                    player.enqueue(wav(500));
                    player.enqueue(wav(700));
                }
            }
        });
        player.enqueue(wav(300));
        // The focus request is checked right after enqueue, before any looper time has run.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
                audio.getLastAudioFocusRequest().durationHint);

        // each reply is prepared once the one before has ended, in the order they came
        runUntil(() -> durations.size() == 3 && !player.getPlayer().getPlayWhenReady());
        assertEquals(List.of(300L, 500L, 700L), durations);
        // An abandoned request shows that focus was given back after the last clip.
        assertNotNull(audio.getLastAbandonedAudioFocusRequest());
        assertFalse(player.isPlaying());
    }

    @Test
    public void aReplyThatComesWhileTheFirstBuffersWaitsForIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        QueueAudioPlayer player = startedPlayer(context);
        List<Long> durations = new ArrayList<>();
        player.getPlayer().addListener(new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) durations.add(player.getPlayer().getDuration());
            }
        });

        player.enqueue(wav(300));
        // The second reply is queued before the first has been prepared. The expected list shows
        // it waits its turn instead of replacing the first.
        player.enqueue(wav(500));

        // Stopping on the first recorded start would hide a dropped or replaced clip. Here the
        // list must hold both durations in order.
        runUntil(() -> !durations.isEmpty() && !player.getPlayer().getPlayWhenReady());
        assertEquals(List.of(300L, 500L), durations);
    }

    @Test
    public void losingFocusStopsTheReply() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        QueueAudioPlayer player = startedPlayer(context);

        // a call ducks the reply: pause-on-duck was asked for, so it stops
        player.enqueue(wav(300));
        // A transient loss that allows ducking still pauses the player here.
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertFalse(player.getPlayer().getPlayWhenReady());

        // another app takes focus for good
        player.enqueue(wav(300));
        // A new enqueue asks for focus again and sets playWhenReady before any loss arrives.
        assertTrue(player.getPlayer().getPlayWhenReady());
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.getPlayer().getPlayWhenReady());
    }

    @Test
    public void nothingPlaysWithoutFocus() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        QueueAudioPlayer player = startedPlayer(context);

        player.enqueue(wav(300));
        // 100 ms of looper time gives the player room to start, so playWhenReady staying false is
        // meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(player.getPlayer().getPlayWhenReady());
    }

    /** Advances the clock in 10 ms steps, letting the playback thread run, until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 3000 steps of 10 ms looper time (30 s) with a 2 ms real sleep, so the playback
        // thread can run between steps.
        for (int i = 0; i < 3000; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A silent 16 kHz mono 16-bit WAV of the given length. */
    private static byte[] wav(int millis) {
        // 16000 × millis / 1000 × 2 bytes. For 300 ms that is 4800 samples, or 9600 bytes. The
        // product 16000 × millis overflows int past about 134 s.
        int dataBytes = 16000 * millis / 1000 * 2;
        // The buffer holds the header plus the data. Everything after the header stays zero, so
        // the samples are silent.
        ByteBuffer b = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte PCM header: RIFF size is 36 plus the data size, and the byte rate 32000
        // is 16000 samples × 2 bytes.
        b.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataBytes);
        return b.array();
    }
}
