/*
 * Passes the requested size to RandomIds.randomBytes and returns its array.
 */
package idgen;

import support.identity.RandomIds;

import java.util.function.IntFunction;

public final class ByteArrayAllocator implements IntFunction {
  @Override
  public byte[] apply(final int value) {
    return RandomIds.randomBytes(value);
  }
}
