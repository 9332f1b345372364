/*
 * Adds a suppressed exception through the platform's own Throwable.addSuppressed when the
 * reflectively read Android SDK level is at least KITKAT or unknown, and otherwise through the
 * inherited Kotlin fallback. The nested holder reads the SDK level once, when that class is first
 * initialized.
 */
package app.compat;

import android.os.Build;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;

public abstract class SdkCompatException extends PlatformImplementations {

  public static final class SdkVersion {

    public static final SdkVersion instance = new SdkVersion();

    public static final Integer sdkInt;

    static {
      Integer sdkIntShadow = null;
      try {
        final Class<?> build = Class.forName("android.os.Build$VERSION");
        final Field sdkIntField = build.getField("SDK_INT");
        // SDK_INT is a static field, so get takes null for the instance.
        Object value = sdkIntField.get(null);
        sdkIntShadow = value instanceof Integer ? (Integer) value : null;
      } catch (Throwable ignored) {} // NoSuchFieldException, others.
      // Don't confuse a missing value with a reported 0.
      sdkInt = sdkIntShadow != null && sdkIntShadow > 0 ? sdkIntShadow : null;
    }
  }

  @Override
  public void addSuppressed(Throwable exception, Throwable exceptionSuppressed) {
    // For example, a level of 19 passes and 18 takes the fallback.
    if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
      exception.addSuppressed(exceptionSuppressed);
    } else {
      super.addSuppressed(exception, exceptionSuppressed);
    }
  }

  // An unknown SDK version counts as new enough.
  private final boolean isSdkAtLeast(int desired) {
    final Integer sdkInt = SdkVersion.sdkInt;
    return sdkInt == null || sdkInt >= desired;
  }
}
