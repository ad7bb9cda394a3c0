/*
 * Class initialization builds a one-name set and passes it to a ConfigLoader.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.Set;

public final class StaticConstants {

  /**
   * Collections.singleton gives an immutable set holding just ProcessName.NAME.
   */
  private static final Set NAMES = Collections.singleton(ProcessName.NAME);

  static {
    new ConfigLoader(ConfigValues.of(NAMES), null);
  }

  /**
   * A compile-time constant, so reads are inlined and do not trigger the static block.
   */
  public static final int DEFAULT_VALUE = 0;
}
