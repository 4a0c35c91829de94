package com.galtero.app.android.viewmodels;

/**
 * Posted by MkSpeechRecognizer.toggle when it starts listening; carries no data.
 */
public final class ListeningStartedEvent {
   public ListeningStartedEvent(){

   }
}
