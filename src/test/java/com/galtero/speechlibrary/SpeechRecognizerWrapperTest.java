package com.galtero.speechlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galtero.speechlibrary.SpeechRecognizerWrapper.EventType;
import com.galtero.standin.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechRecognizerWrapperTest {
    private final List<EventType> events = new ArrayList<>();
    private final List<Object> payloads = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServers.start();
        StandInServers.reset();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void spokenPhraseEndsWithItsTranscript() throws Exception {
        microphone(speech("what is the weather today"), false);

        listen(EventType.STT_RESULT);

        assertEquals(EventType.START_LISTEN, events.get(0));
        String transcript = ((SpeechResult) payloads.get(events.indexOf(EventType.STT_RESULT))).transcript;
        List<String> heard = new ArrayList<>(Arrays.asList(transcript.toLowerCase(Locale.ROOT).split("\\s+")));
        heard.retainAll(Arrays.asList("what is the weather today".split(" ")));
        assertTrue(transcript, !heard.isEmpty());
        assertEquals("en", StandInServers.speechMetadata().get("language"));
    }

    @Test
    public void silenceEndsWithNoVoice() throws Exception {
        microphone(new short[0], false);

        listen(EventType.NO_VOICE);

        assertEquals(List.of(EventType.START_LISTEN, EventType.NO_VOICE), events);
    }

    @Test
    public void serverFaultEndsWithError() throws Exception {
        StandInServers.failNextSpeechCall("model not loaded");
        microphone(speech("hello there"), true);

        listen(EventType.ERROR);

        assertEquals(EventType.START_LISTEN, events.get(0));
        assertTrue(events.contains(EventType.ERROR));
    }

    private void listen(EventType last) throws InterruptedException {
        SpeechRecognizerWrapper wrapper = SpeechRecognizerWrapper.create();
        wrapper.addListener((type, data) -> {
            if (type != EventType.MIC_ACTIVITY && type != EventType.INTERIM_STT_RESULT) {
                events.add(type);
                payloads.add(data);
            }
        });
        wrapper.startListening(RuntimeEnvironment.getApplication(), "en", new HashMap<>());
        for (int i = 0; i < 3000 && !events.contains(last); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains(last));
    }

    /** The microphone plays these samples, then silence; in real time when paced, else at once. */
    private static void microphone(short[] samples, boolean paced) {
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    int p = position[0]++;
                    data[offset + i] = p < samples.length ? samples[p] : 0;
                }
                if (paced) {
                    try {
                        Thread.sleep(size / 16);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return size;
            }
        });
    }

    /** The phrase spoken by espeak-ng, as 16 kHz mono 16-bit samples. */
    private static short[] speech(String phrase) throws Exception {
        File wav = File.createTempFile("phrase", ".wav");
        File raw = File.createTempFile("phrase", ".raw");
        run("espeak-ng", "-w", wav.getPath(), phrase);
        run("sox", wav.getPath(), "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer", "-t", "raw", raw.getPath());
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        short[] samples = new short[bytes.remaining() / 2];
        bytes.asShortBuffer().get(samples);
        wav.delete();
        raw.delete();
        return samples;
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(String.join(" ", command), 0, p.waitFor());
    }
}
