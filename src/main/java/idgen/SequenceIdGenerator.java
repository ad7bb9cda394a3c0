package idgen;

import idsource.LongStep;

import java.util.SplittableRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An auto-rotating bitmap-backed id selection generator over 16K ids.
 */
// id reset frequency: 16K and past = reset
public final class SequenceIdGenerator implements LongStep {
  /**
   * One static pool shared by all instances. An id reserved by any generator is skipped by the
   * others until the bitmap is cleared.
   */
  protected static final BitmapPool bitmap = new BitmapPool();
  private long lastValue = -1L;
  private AtomicInteger next;

  public SequenceIdGenerator() {
    super();
    // Each instance starts from a randomly chosen id reserved in the shared pool.
    int first = bitmap.allocate();
    this.next = new AtomicInteger(first);
  }

  @Override
  public long applyAsLong(final long value) {
    int id;
    // A strictly larger input reuses the current id; an equal or smaller one reserves a new id.
    if (value > lastValue) {
      lastValue = value;
      id = next.get();
    } else {
      lastValue = value;
      id = nextId();
    }
    return id;
  }

  public int nextId() {
    // Ids run from 0 to 16,383; stepping past the end wraps to 0 before searching.
    if (next.incrementAndGet() > 16_383) {
      next.set(0);
    }
    // The pool may hand back a later free id; storing it makes the next step continue from there.
    return next.updateAndGet(bitmap::reserveFrom);
  }

  static final class BitmapPool {
    /**
     * A 16K-bit claim bitmap, one bit per id in the id range.
     */
    private final byte[] bits = new byte[2048];

    /*
     * Try and reserve a slot, return true if it was reserved
     */
    private synchronized boolean tryReserve(int index) {
      if (index < 0) {
        return false;
      } else {
        int slot = index / 8;
        // Example: index 19 gives byte 2 and mask 1 << 3, which is 0x08.
        int mask = 1 << index % 8;
        byte[] bits = this.bits;
        byte b = bits[slot];
        if ((b & mask) == 0) {
          bits[slot] = (byte) (b | mask);
          return true;
        } else {
          return false;
        }
      }
    }

    /*
     * Of the 16K possible IDs, attempt to reserve it, or attempt to find the next
     * blank slot that can be claimed.
     *
     * If this fails, it is presumed that all available slots are reserved, reset
     * the map and use the requested slot at that time.
     */
    public synchronized int reserveFrom(int index) {
      // Scans each of the 16,384 ids at most once, wrapping at the end.
      for (int attempt = 0; attempt < 16_384; attempt++) {
        if (tryReserve(index)) {
          return index;
        }
        ++index;
        index %= 16_384;
      }
      // the bitmap is full; reset and reserve the requested index
      clear();
      // After a full scan, index is back at its starting value, so the requested id is the one
      // reserved after clearing.
      tryReserve(index);
      // return the un-impacted requested index to the caller
      return index;
    }

    /*
     * An ID has been requested, go test the bitmap, and return the ID, locking the ID that was
     * prepared
     */
    public synchronized int allocate() {
      // Random starting point for the search.
      return reserveFrom(Math.abs(new SplittableRandom().nextInt()) % 16_384);
    }

    /*
     * Clear this bitmap for re-use
     */
    public synchronized void clear() {
      for (int i = 0; i < bits.length; i++) {
        bits[i] = (byte) 0x00;
      }
    }
  }
}
