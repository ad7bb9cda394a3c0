package idgen;

import idsource.TimeSource;

import java.time.Clock;
import java.util.SplittableRandom;

/**
 * A simple millis based (fast ms bursts) id sequence generator with a consecutive sequence limit of 10,000
 */
public final class MillisSequenceIdGenerator implements TimeSource {
  private final Clock clock;
  /**
   * Starts at -1 so the first call takes the new-millisecond path.
   */
  private long lastMillis = -1L;
  /**
   * Random start offset, reduced modulo 10,000, so separate instances are less likely to begin at
   * the same sequence.
   */
  private long sequence = Math.abs(new SplittableRandom().nextLong()) % 10_000L;
  private long sequenceLimit = 10_000L + this.sequence;

  public MillisSequenceIdGenerator() {
    super();
    this.clock = Clock.systemUTC();
  }

  @Override
  public long getAsLong() {
    // Incremented before the time check, so consecutive ids in one millisecond differ by one.
    ++this.sequence;
    // base referent millis
    var millis = clock.millis();
    // within a 1000ms distance of the last millis, never step backwards
    if (1000L > Math.abs(this.lastMillis - millis)) {
      // use the max millis to move forward
      millis = Math.max(this.lastMillis, millis);
    }
    // do we match or still go beyond the sequence threshold
    if (millis == this.lastMillis) {
      final var current = this.sequence;
      if (current >= sequenceLimit) {
        // sequence exhausted for this millisecond, move into the next one
        millis += 1L;
        // Example: start 3,500 gives limit 13,500. Reaching 13,500 moves to the next millisecond
        // with sequence 3,500 and the same limit.
        sequence = current % 10_000L;
        // update limit to mean we are moving forward
        sequenceLimit = 10_000L + sequence;
      }
    } else {
      // new millisecond: shift sequence within the 10k range and reset the limit
      this.sequenceLimit = 10_000L + (sequence %= 10_000L);
    }
    // update this millis
    this.lastMillis = millis;
    // finally make the id
    return (millis * 10_000L + sequence);
  }
}
