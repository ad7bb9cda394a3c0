/*
 * Builds a Modifier from a CoroutineContext, a BindingHolder and a Cache.CacheSession of
 * AppAnalytics, each taken from its own provider that create stores. Each get call queries the
 * three providers left to right and constructs a new Modifier through newInstance.
 */
package app.injection;

import core.BindingHolder;

import kotlin.coroutines.CoroutineContext;

public final class TaskFactory implements Providers.AccountState<Modifier> {
    private final Providers.AuthConfigUseCase<CoroutineContext> contextProvider;
    private final Providers.AuthConfigUseCase<BindingHolder> sourceProvider;
    private final Providers.AuthConfigUseCase<Cache.CacheSession<AppAnalytics>> lazyProvider;

    private TaskFactory(Providers.AuthConfigUseCase<CoroutineContext> contextProvider,
                        Providers.AuthConfigUseCase<BindingHolder> sourceProvider,
                        Providers.AuthConfigUseCase<Cache.CacheSession<AppAnalytics>> lazyProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.lazyProvider = lazyProvider;
    }

    /**
     * The CacheSession is passed as is and not read here, so nothing of its content is fetched at
     * this point.
     */
    public static Modifier newInstance(CoroutineContext context, BindingHolder source, Cache.CacheSession<AppAnalytics> lazy) {
        return new Modifier(context, source, lazy);
    }

    public static TaskFactory create(Providers.AuthConfigUseCase<CoroutineContext> contextProvider, Providers.AuthConfigUseCase<BindingHolder> sourceProvider, Providers.AuthConfigUseCase<Cache.CacheSession<AppAnalytics>> lazyProvider) {
        return new TaskFactory(contextProvider, sourceProvider, lazyProvider);
    }

    @Override
    public Modifier get() {
        return newInstance(contextProvider.get(), sourceProvider.get(), lazyProvider.get());
    }
}
