package idgen;

import identity.ByteReader;
import idsource.LongSource;
import random.RandomBytes;

public final class PrefixIdSupplier implements LongSource {
  /**
   * Drawn once from random bytes at construction and fixed for this instance.
   */
  private final long prefix = LongSource.fromLong(ByteReader.readLongRange(RandomBytes.bytes(), 0, 6));

  @Override
  public long getAsLong() {
    return prefix;
  }
}
