/*
 * Read-only accessors for a flag value as a string, double, boolean or long, plus a long maximum
 * and minimum.
 */
package com.google.android.gms.internal.measurement;

public interface FlagValues {
  String getStringValue();
  double getDoubleValue();
  boolean getBooleanValue();
  long getLongValue();
  long getMaxLongValue();
  long getMinLongValue();
}
