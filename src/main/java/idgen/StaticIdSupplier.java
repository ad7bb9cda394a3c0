/*
 * Reads LongSource.fallbackId once at construction and returns it unchanged on every call.
 */
package idgen;

import idsource.LongSource;

public final class StaticIdSupplier implements LongSource {
  private final long value = LongSource.fallbackId();

  @Override
  public long getAsLong() {
    return value;
  }
}
