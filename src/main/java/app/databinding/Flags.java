/*
 * Shared Boolean switch values, where DEFAULT resolves to the disabled value.
 */
package app.databinding;

public final class Flags {
  public static final Boolean ENABLED = true;
  public static final Boolean DISABLED = false;
  public static final Boolean DEFAULT = Flags.DISABLED;
}
