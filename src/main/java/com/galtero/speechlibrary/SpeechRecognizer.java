/*
 * Runnable recognizers that accept audio chunks, stop signals and report errors.
 */
package com.galtero.speechlibrary;

public interface SpeechRecognizer extends Runnable{
    void closeModel();
    void endOfStream();
    void feedAudio(short[] data);
    boolean hasError();
}
