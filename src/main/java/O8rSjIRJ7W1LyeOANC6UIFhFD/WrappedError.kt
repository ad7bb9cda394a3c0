/*
 * Wraps any throwable as an Error, keeping it as the cause.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

public class WrappedError(cause: Throwable): Error(cause)
