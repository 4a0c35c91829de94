package com.galtero.speechlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.galtero.standin.StandInServers;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * GrpcSpeechRecognizer against the speech stand-in (TLS, asr-edge.example:443): a phrase spoken by
 * espeak-ng comes back as one final result whose transcript shares its words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrpcSpeechStandInTest {

    @Test
    public void spokenPhraseComesBackAsAFinalResultSharingItsWords() throws Exception {
        StandInServers.start();
        short[] pcm = speak("what is the weather today");
        SpeechRecognizerWrapper host = SpeechRecognizerWrapper.create();
        List<SpeechResult> finals = new ArrayList<>();
        host.addListener((type, data) -> {
            if (type == SpeechRecognizerWrapper.EventType.STT_RESULT) finals.add((SpeechResult) data);
        });
        GrpcSpeechRecognizer recognizer = new GrpcSpeechRecognizer(host, "",
                SpeechRecognizerWrapper.HOST, SpeechRecognizerWrapper.PORT, new HashMap<>());
        Thread stream = new Thread(recognizer);
        stream.start();
        for (int i = 0; i < pcm.length; i += 480) {
            recognizer.feedAudio(Arrays.copyOfRange(pcm, i, Math.min(pcm.length, i + 480)));
        }
        recognizer.endOfStream2();
        stream.join(30000);
        ShadowLooper.idleMainLooper();

        assertFalse(String.valueOf(recognizer.error), recognizer.hasError());
        assertEquals(1, finals.size());
        List<String> said = Arrays.asList("what", "is", "the", "weather", "today");
        assertTrue(finals.get(0).transcript,
                Arrays.stream(finals.get(0).transcript.split(" ")).anyMatch(said::contains));
    }

    /** The phrase as 16 kHz mono PCM16 (espeak-ng, resampled by sox), then a second of silence. */
    private static short[] speak(String phrase) throws Exception {
        File wav = File.createTempFile("phrase", ".wav");
        File raw = File.createTempFile("phrase", ".raw");
        try {
            run("espeak-ng", "-v", "en-us", "-w", wav.getPath(), phrase);
            run("sox", wav.getPath(), "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer",
                    "-L", "-t", "raw", raw.getPath(), "pad", "0.3", "1.0");
            ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            short[] pcm = new short[bytes.remaining() / 2];
            bytes.asShortBuffer().get(pcm);
            return pcm;
        } finally {
            wav.delete();
            raw.delete();
        }
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).inheritIO().start();
        assertEquals(String.join(" ", command), 0, p.waitFor());
    }
}
