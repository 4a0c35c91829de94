/*
 * Callback that receives a recognizer event type with its payload object.
 */
package com.galtero.speechlibrary;

public interface ResultListener {
    void onResult(SpeechRecognizerWrapper.EventType type, Object data);
}
