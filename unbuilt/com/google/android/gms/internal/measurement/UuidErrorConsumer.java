/*
 * Consumer that treats each argument as an ErrorReporter and calls its report method.
 */
package com.google.android.gms.internal.measurement;

import java.util.UUID;
import java.util.function.Consumer;

final class UuidErrorConsumer implements Consumer {
  UuidErrorConsumer(UUID uuid, Exception exception) {}

  @Override
  public final void accept(Object o) {
    ((ErrorReporter) o).report();
  }
}
