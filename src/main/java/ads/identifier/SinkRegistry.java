/*
 * Keeps a process-wide sink that starts as a no-op sink; setPriority and reset have empty bodies.
 */
package ads.identifier;

import android.annotation.TargetApi;

/**
 * Registry of sinks.
 */
public final class SinkRegistry {

  private static volatile Sink sink = new NoOpSink();

  /**
   * Does nothing.
   */
  public static void setPriority(int priority) {
  }

  @TargetApi(28)
  public static void reset() {
  }

}
