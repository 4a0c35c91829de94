/*
 * Runs one speech-recognition session per startListening call on a background thread. It reads 30
 * ms frames of 16 kHz mono PCM16 from AudioRecord and hands each frame to a GrpcSpeechRecognizer
 * running on a second thread. Vad decides whether the user stopped talking or never started. The
 * volatile canceled flag carries cancel() into the session loop, which checks it before each
 * frame. Every event goes through dispatchEvent, which posts to the main looper. When the loop
 * ends, the session either closes the recognizer (cancel or no voice) or ends the stream and waits
 * for the gRPC thread before reporting any error.
 */
package com.galtero.speechlibrary;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the microphone (16 kHz mono PCM16), feeds it to a GrpcSpeechRecognizer running on its
 * own thread and ends the utterance when Vad hears silence. Events reach the listeners on the
 * main thread.
 */
public class SpeechRecognizerWrapper {
    /** The speech server. */
    public static final String HOST = "asr-edge.example";
    /**
     * Passed with HOST and REGION to GrpcSpeechRecognizer each time a session builds its
     * recognizer.
     */
    public static final int PORT = 443;
    private static final String REGION = "";

    /**
     * The same rate goes to AudioRecord, getMinBufferSize and Vad.start, so the recorder and the
     * detector agree on timing. At this rate 480 samples are 30 ms, which is why the limits below
     * divide milliseconds by 30. Integer division makes NO_VOICE_FRAMES 166 frames (4.98 s),
     * END_SILENCE_FRAMES 30 and MAX_FRAMES 500.
     */
    private static final int SAMPLE_RATE = 16000;
    /** 30 ms, a frame length Vad takes at 16 kHz. */
    private static final int FRAME_SAMPLES = 480;
    /** No voice within the first 5 s ends the session with NO_VOICE. */
    private static final int NO_VOICE_FRAMES = 5000 / 30;
    /** 0.9 s of silence after voice ends the utterance. */
    private static final int END_SILENCE_FRAMES = 900 / 30;
    /** An utterance is cut after 15 s. */
    private static final int MAX_FRAMES = 15000 / 30;

    /**
     * Payloads passed to onResult differ by event: MIC_ACTIVITY carries a Double from level(),
     * ERROR carries the exception or recognizer.error, and START_LISTEN, NO_VOICE and CANCELED
     * carry null.
     */
    public enum EventType {
        START_LISTEN,
        MIC_ACTIVITY,
        INTERIM_STT_RESULT,
        STT_RESULT,
        NO_VOICE,
        CANCELED,
        ERROR
    }

    public String password = "";

    /**
     * Copy-on-write, so a listener added or removed from another thread does not disturb a
     * dispatch loop already iterating on the main thread.
     */
    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because cancel() writes it on the caller's thread while listen() reads it on the
     * session thread on every pass.
     */
    private volatile boolean canceled;

    public static SpeechRecognizerWrapper create() {
        return new SpeechRecognizerWrapper();
    }

    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts instead of calling, so events from any thread reach listeners on the main thread in
     * posting order. The listener list is read when the Runnable runs, not when it is posted.
     */
    public void dispatchEvent(final EventType type, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ResultListener listener : listeners) {
                    listener.onResult(type, data);
                }
            }
        });
    }

    /** Stops a running session; its listeners get CANCELED. */
    public void cancel() {
        // This only raises the flag, and the loop notices it before its next read, so recording
        // stops and CANCELED is posted within about one frame. A cancel made before startListening
        // is lost, because startListening clears the flag.
        canceled = true;
    }

    public void startListening(Context context, final String lang, final HashMap<String, String> headers) {
        // Cleared on the caller's thread before the session thread starts, so a cancel left over
        // from an earlier session does not end this one at once.
        canceled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listen(lang, headers);
            }
        }, "SpeechRecognizerWrapper").start();
    }

    private void listen(String lang, HashMap<String, String> headers) {
        // The caller's headers are copied, so adding the language key leaves their map unchanged.
        // A null map throws here on the session thread.
        HashMap<String, String> metadata = new HashMap<>(headers);
        metadata.put("language", lang);
        GrpcSpeechRecognizer recognizer;
        // A RuntimeException while building the recognizer ends the session with ERROR before the
        // microphone is opened.
        try {
            recognizer = new GrpcSpeechRecognizer(this, REGION, HOST, PORT, metadata);
        } catch (RuntimeException e) {
            Log.e("SpeechRecognizerWrapper", "channel", e);
            dispatchEvent(EventType.ERROR, e);
            return;
        }
        // Created now but started only after recording begins.
        Thread grpcThread = new Thread(recognizer, "GrpcSpeechRecognizer");

        // At least four frames of 16-bit samples (480 × 2 bytes × 4 = 3840 bytes), or the platform
        // minimum if that is larger.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), FRAME_SAMPLES * 2 * 4);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        Vad vad = new Vad();
        vad.start(SAMPLE_RATE);
        boolean heard = false;
        boolean noVoice = false;
        try {
            record.startRecording();
            // The gRPC thread starts only once the mic is recording, and START_LISTEN is posted
            // after both.
            grpcThread.start();
            dispatchEvent(EventType.START_LISTEN, null);
            int frames = 0;
            int silentFrames = 0;
            // Each pass handles one frame. The loop stops on cancel, on a recognizer error, or at
            // MAX_FRAMES (500 frames, 15 s).
            while (!canceled && !recognizer.hasError() && frames < MAX_FRAMES) {
                short[] frame = new short[FRAME_SAMPLES];
                int read = record.read(frame, 0, FRAME_SAMPLES);
                // A zero or negative read is an AudioRecord error code or no data. It ends
                // recording like silence does: the stream is closed and the results are awaited.
                if (read <= 0) {
                    break;
                }
                // A short read is trimmed, so neither the recognizer nor level() sees the unused
                // tail; level() divides by the trimmed length.
                if (read < FRAME_SAMPLES) {
                    frame = Arrays.copyOf(frame, read);
                }
                recognizer.feedAudio(frame);
                dispatchEvent(EventType.MIC_ACTIVITY, level(frame));
                frames++;
                // A Vad result of 1 counts as voice and resets the silence run. Any other result
                // counts as silence only after voice has been heard, so 30 quiet frames (0.9 s)
                // after speech end the utterance.
                if (vad.feed(frame, read) == 1) {
                    heard = true;
                    silentFrames = 0;
                } else if (heard && ++silentFrames >= END_SILENCE_FRAMES) {
                    break;
                }
                // Checked after every frame until voice is heard. With no voice by frame 166, the
                // session ends with NO_VOICE.
                if (!heard && frames >= NO_VOICE_FRAMES) {
                    noVoice = true;
                    break;
                }
            }
        } finally {
            // Runs on every exit from the try, including an exception, so the recorder and Vad are
            // released. A thrown exception still propagates and no event is posted.
            record.stop();
            record.release();
            vad.stop();
        }

        // Cancel takes precedence over no-voice when both hold. In either case no end-of-stream is
        // sent and the gRPC thread is not joined.
        if (canceled || noVoice) {
            recognizer.closeModel();
            dispatchEvent(canceled ? EventType.CANCELED : EventType.NO_VOICE, null);
            return;
        }
        // Otherwise the loop ended on silence, the frame limit, a failed read or a recognizer
        // error. The stream is closed, and this thread waits for the gRPC thread before checking
        // for an error.
        recognizer.endOfStream();
        try {
            grpcThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the error check below still runs.
            Thread.currentThread().interrupt();
        }
        if (recognizer.hasError()) {
            dispatchEvent(EventType.ERROR, recognizer.error);
        }
    }

    /** Root mean square of the frame, 0 to 1. */
    private static double level(short[] frame) {
        double sum = 0;
        for (short s : frame) {
            sum += (double) s * s;
        }
        // Square root of the mean of squares, scaled by 32767. A frame of all 16384 gives about
        // 0.5, and a frame of all -32768 gives slightly more than 1.
        return Math.sqrt(sum / frame.length) / Short.MAX_VALUE;
    }
}
