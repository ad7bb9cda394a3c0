/*
 * Builds one prefix per instance from six RandomIds bytes read as a long, then returns that same
 * value on each call.
 */
package idgen;

import support.identity.LongBytes;
import idsource.LongSource;
import support.identity.RandomIds;

public final class PrefixIdSupplier implements LongSource {
  private final long prefix = LongSource.fromLong(LongBytes.readLong(RandomIds.randomBytes(6), 0, 6));

  @Override
  public long getAsLong() {
    return prefix;
  }
}
