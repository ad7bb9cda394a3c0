/*
 * Yields the base URL string by passing a BaseUrlSource from its provider to
 * accountState.getBaseUrl. The lookup is repeated on every get call.
 */
package app.network.di;

import app.network.url.BaseUrlSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BaseUrlFactory implements Factory<String> {
  private final AccountState accountState;

  private final Provider<BaseUrlSource> sourceProvider;

  private BaseUrlFactory(AccountState accountState,
      Provider<BaseUrlSource> sourceProvider) {
    this.accountState = accountState;
    this.sourceProvider = sourceProvider;
  }

  /**
   * The second parameter is a resolved source, not a provider. A null URL from getBaseUrl fails
   * here with an exception instead of reaching callers.
   */
  public static String provideBaseUrl(AccountState accountState, BaseUrlSource sourceProvider) {
    return Preconditions.checkNotNullFromProvides(accountState.getBaseUrl(sourceProvider));
  }

  public static BaseUrlFactory create(AccountState accountState,
      Provider<BaseUrlSource> sourceProvider) {
    return new BaseUrlFactory(accountState, sourceProvider);
  }

  @Override
  public String get() {
    return provideBaseUrl(accountState, sourceProvider.get());
  }
}
