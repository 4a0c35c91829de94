package com.galtero.app.android.viewmodels;

/**
 * Carries no data. It is a separate class from the activities Placeholder posted on logout.
 */
public final class Placeholder {
   public Placeholder(){

   }
}
