/*
 * Produces a TimestampFormatter from a Context and a LocaleProvider through
 * MessageLogModule.createTimestampFormatter, returned through Factories.create.
 */
package app.provider;

import conversation.repository.TimestampFormatter;

import android.content.Context;

import inject.Creator;
import inject.Factories;

import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class CashierLauncher implements Creator<TimestampFormatter> {
  /**
   * The formatter built here is one of the two inputs ProvidersFactory needs to build a
   * MessageLogFormatter.
   */
  public static TimestampFormatter provideTimestampFormatter(
      final MessageLogModule instance,
      final Context context,
      final LocaleProvider androidLocaleProvider) {
    return Factories.create(instance.createTimestampFormatter(context, androidLocaleProvider));
  }
}
