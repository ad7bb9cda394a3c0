/*
 * Combines a StringResourceProvider and a TimestampFormatter into a MessageLogFormatter through
 * MessageLogModule.createMessageLogFormatter and Factories.create. These are the types that
 * AppCompatSessionFactory and CashierLauncher produce.
 */
package app.provider;

import conversation.repository.MessageLogFormatter;
import conversation.repository.StringResourceProvider;
import conversation.repository.TimestampFormatter;

import inject.Creator;
import inject.Factories;

public final class ProvidersFactory implements Creator<MessageLogFormatter> {
  /**
   * Both inputs must already be built before this call.
   */
  public static MessageLogFormatter provideMessageLogFormatter(
      final MessageLogModule instance,
      final StringResourceProvider stringResourceProvider,
      final TimestampFormatter timestampFormatter) {
    return Factories.create(instance.createMessageLogFormatter(stringResourceProvider, timestampFormatter));
  }
}
