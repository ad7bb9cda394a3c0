package idgen;

import idsource.TimeSource;

import java.time.Clock;
import java.util.SplittableRandom;

/**
 * A simple 16ms tick-based id sequence generator with a consecutive sequence limit of 160,000
 */
public final class TickSequenceIdGenerator implements TimeSource {
  // id reset frequency: 160K and past = reset
  private long lastTick = -1L;
  /**
   * Random start offset, reduced modulo 160,000, so separate instances are less likely to begin at
   * the same sequence.
   */
  private long sequence = Math.abs(new SplittableRandom().nextLong()) % 160_000L;
  /**
   * Up to 160,000 ids are issued within one tick before the tick is forced forward.
   */
  private long sequenceLimit = sequence + 160_000L;

  private final Clock clock = Clock.systemUTC();

  // return the current time tick, representing the next 16ms window
  private long currentTick() {
    // move into the next tick
    final var tick = clock.millis();
    // Rounds up to the next multiple of 16: 1000 gives 1008, and an exact multiple such as 1008
    // still moves a full window ahead to 1024.
    return tick + 16 - tick % 16L;
  }

  @Override
  public long getAsLong() {
    // Advances on every call, before any tick check, so ids within one tick differ by one.
    ++this.sequence;
    // base referent tick(millis), is now moved into the next tick window
    var tick = currentTick();
    // within a 1000 tick distance of the last tick, never step backwards
    if (1000L > Math.abs(this.lastTick - tick)) {
      // use the max tick to move forward
      tick = Math.max(this.lastTick, tick);
    }
    // do we match or still go beyond the sequence threshold
    if (tick == this.lastTick) {
      final var current = this.sequence;
      if (current >= sequenceLimit) {
        // sequence exhausted for this tick, move into the next tick
        tick = tick + 16L;
        // Wraps back into the 160,000 range; the limit below then allows another full run in the
        // new tick.
        sequence = current % 160_000L;
        // update limit to mean we are moving forward
        sequenceLimit = sequence + 160_000L;
      }
    } else {
      // new tick: shift sequence within the 160k range and reset the limit
      this.sequenceLimit = (sequence %= 160_000L) + 160_000L;
    }
    // update this tick
    this.lastTick = tick;
    // finally make the id
    return (tick * 10_000L + sequence);
  }
}
