package idsource;

import java.util.function.LongSupplier;

/**
 * Supplies time-ordered values: each call returns the next id of a clock-based sequence.
 */
public interface TimeSource extends LongSupplier {
}
