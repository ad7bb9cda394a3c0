/*
 * Builds an AccountState from a Context: create stores the Context provider, and each get call
 * asks that provider for a Context and passes it to newInstance, so every call yields a new
 * AccountState.
 */
package app.injection;

import android.content.Context;

public final class ContextFactory implements Providers.AccountState<AccountState> {
    private final Providers.AuthConfigUseCase<Context> contextProvider;

    private ContextFactory(Providers.AuthConfigUseCase<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AccountState newInstance(Context context) {
        return new AccountState(context);
    }

    public static ContextFactory create(Providers.AuthConfigUseCase<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    @Override
    public AccountState get() {
        return newInstance(contextProvider.get());
    }
}
