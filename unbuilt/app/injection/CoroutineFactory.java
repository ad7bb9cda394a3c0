/*
 * Builds an AuthConfigUseCase from a core.AccountState and a CoroutineContext, each taken from its
 * own provider that create stores.
 */
package app.injection;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineFactory implements Providers.AccountState<AuthConfigUseCase> {
    private final Providers.AuthConfigUseCase<core.AccountState> accountStateProvider;
    private final Providers.AuthConfigUseCase<CoroutineContext> contextProvider;

    private CoroutineFactory(Providers.AuthConfigUseCase<core.AccountState> accountStateProvider,
                             Providers.AuthConfigUseCase<CoroutineContext> contextProvider) {
        this.accountStateProvider = accountStateProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry that constructs directly from ready values, so callers already holding both
     * objects can skip the providers; get goes through here too.
     */
    public static AuthConfigUseCase newInstance(core.AccountState accountState, CoroutineContext context) {
        return new AuthConfigUseCase(accountState, context);
    }

    public static CoroutineFactory create(Providers.AuthConfigUseCase<core.AccountState> accountStateProvider, Providers.AuthConfigUseCase<CoroutineContext> contextProvider) {
        return new CoroutineFactory(accountStateProvider, contextProvider);
    }

    @Override
    public AuthConfigUseCase get() {
        return newInstance(accountStateProvider.get(), contextProvider.get());
    }
}
