/*
 * Holds the single ByteHolder; the JVM builds it when getInstance first reads INSTANCE.
 */
package app.holder;

final class InstanceHolder {
  static final ByteHolder INSTANCE = new ByteHolder(null);
}
