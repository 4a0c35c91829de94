/*
 * Holds a recognized transcript string set when the result is built.
 */
package com.galtero.speechlibrary;

public class SpeechResult {
    public String transcript;
    public SpeechResult(String transcript, float confidence) {
        this.transcript = transcript;
    }
}
