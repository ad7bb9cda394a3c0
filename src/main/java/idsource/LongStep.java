package idsource;

import java.util.function.LongUnaryOperator;

/**
 * Maps an input value (such as a timestamp) to the next value of a sequence.
 */
public interface LongStep extends LongUnaryOperator {
}
