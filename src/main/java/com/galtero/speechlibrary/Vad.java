/*
 * Binds native start, stop and feed calls for 16-bit sample buffers, loading webrtc_jni at class
 * initialization.
 */
package com.galtero.speechlibrary;

public class Vad {
    static {
        System.loadLibrary("webrtc_jni");
    }

    protected native int start(int sampleRate);
    protected native int stop();
    protected native int feed(short[] data, int sampleCount);
}
