/*
 * Boolean flag that parses its serialized value with Boolean.parseBoolean and keeps the current
 * value in a volatile field.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

class BooleanFlag extends FlagBase {
  /**
   * volatile makes a value written by setValue visible to readers on other threads without a lock.
   * The value is false until the first setValue.
   */
  private volatile boolean value;

  BooleanFlag(
      String packageName,
      String name,
      FlagOptions flagOptions) {
    super("com.google.android.gms.measurement", name, flagOptions);
  }

  @Override
  protected final Object parseValue(String serialized) throws IOException {
    // Only "true" in any letter case gives true. "yes", "1" and null all give false.
    return Boolean.parseBoolean(serialized);
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final void setValue(Object newValue) {
    // A non-Boolean argument throws ClassCastException. A null argument throws
    // NullPointerException when it is unboxed.
    value = (Boolean) newValue;
  }

  @Override
  protected final Object castValue(Object value) throws IOException {
    return (Boolean) value;
  }

  protected Object defaultValue() {
    throw new AbstractMethodError();
  }
}
