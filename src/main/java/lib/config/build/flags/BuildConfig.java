package lib.config.build.flags;

/**
 * Build flags. DEBUG turns on developer-only toasts (UserActionWXModule); this is a release build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
