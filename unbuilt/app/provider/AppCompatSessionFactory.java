/*
 * Builds a StringResourceProvider by passing the app context to
 * MessageLogModule.createStringResourceProvider and returning the result through Factories.create.
 */
package app.provider;

import conversation.repository.StringResourceProvider;

import androidx.appcompat.app.tsVNKxz2Dqx0;

import inject.Creator;
import inject.Factories;

public final class AppCompatSessionFactory implements Creator<StringResourceProvider> {
  /**
   * Its output is one of the two inputs ProvidersFactory uses.
   */
  public static StringResourceProvider provideStringResourceProvider(final MessageLogModule instance,
      final tsVNKxz2Dqx0 appContext) {
    return Factories.create(instance.createStringResourceProvider(appContext));
  }
}
