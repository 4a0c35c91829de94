package app.databinding;

/**
 * App-wide configuration switches. devMode adds the DEV push topic (PushService); it is off in
 * this build.
 */
public final class AppConfig {
  public static boolean devMode = false;
}
