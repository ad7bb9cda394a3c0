/*
 * On each call, gets a fresh long from RandomIds and passes it through LongSource.fromLong.
 */
package idgen;

import support.identity.RandomIds;
import idsource.LongSource;

public final class DelegatingIdSupplier implements LongSource {
  @Override
  public long getAsLong() {
    return LongSource.fromLong(RandomIds.nextLong());
  }
}
