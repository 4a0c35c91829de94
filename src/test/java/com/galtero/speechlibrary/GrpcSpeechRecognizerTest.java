/*
 * Checks two private parts of GrpcSpeechRecognizer through reflection: the WAV header bytes it
 * builds, and the state of its gRPC channel after it has run. Runs under Robolectric with a plain
 * Application.
 */
package com.galtero.speechlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galtero.standin.StandInServers;

import io.grpc.ManagedChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrpcSpeechRecognizerTest {

    @Test
    public void wavHeaderByteRateMatchesItsFormat() throws Exception {
        GrpcSpeechRecognizer recognizer = new GrpcSpeechRecognizer(
                SpeechRecognizerWrapper.create(), "", "localhost", 443, new HashMap<>());
        Method wavHeader = GrpcSpeechRecognizer.class.getDeclaredMethod("wavHeader");
        wavHeader.setAccessible(true);
        // WAV header fields are little-endian; offsets 22, 24, 28, 32 and 34 hold channels, sample
        // rate, byte rate, block align and bits per sample in the RIFF layout.
        ByteBuffer header = ByteBuffer.wrap((byte[]) wavHeader.invoke(recognizer)).order(ByteOrder.LITTLE_ENDIAN);

        int channels = header.getShort(22);
        int sampleRate = header.getInt(24);
        int bitsPerSample = header.getShort(34);
        assertEquals(1, channels);
        assertEquals(16000, sampleRate);
        assertEquals(16, bitsPerSample);
        // For mono 16 kHz 16-bit audio, the byte rate is 16000*1*16/8 = 32000 and the block align
        // is 1*16/8 = 2.
        assertEquals(sampleRate * channels * bitsPerSample / 8, header.getInt(28));
        assertEquals(channels * bitsPerSample / 8, header.getShort(32));
    }

    @Test
    public void aFinishedRecognizerShutsItsChannelDown() throws Exception {
        StandInServers.start();
        GrpcSpeechRecognizer recognizer = new GrpcSpeechRecognizer(SpeechRecognizerWrapper.create(), "",
                SpeechRecognizerWrapper.HOST, SpeechRecognizerWrapper.PORT, new HashMap<>());

        // closeModel comes before run, and the test expects run to end with the channel shut down.
        recognizer.closeModel();
        recognizer.run();

        Field channel = GrpcSpeechRecognizer.class.getDeclaredField("channel");
        channel.setAccessible(true);
        assertTrue(((ManagedChannel) channel.get(recognizer)).isShutdown());
    }
}
