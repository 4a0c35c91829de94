package com.galtero.speechlibrary;

public interface SpeechRecognizer extends Runnable{
    void closeModel2();
    void endOfStream2();
    void feedAudio(short[] data);
    boolean hasError();
}
