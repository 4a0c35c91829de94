package com.galtero.app.preview;

/**
 * Build flags, in the manifest's package as Android generates them. DEBUG turns on developer-only
 * toasts (UserActionWXModule); this is a release build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
