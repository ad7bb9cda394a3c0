package ads.identifier;

/**
 * Sink that does nothing.
 */
final class NoOpSink implements Sink {
  /**
   * Keeps no state, so one shared instance is enough.
   */
  public NoOpSink() {}
}
