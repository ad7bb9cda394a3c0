/*
 * Supplies the ProactiveMessagingModule Component for dependency injection. get() fetches a
 * Context and a MessagingSettings from their providers on every call. provideService then passes
 * both to the module's createPageViewsSource and rejects a null result. Nothing is cached here, so
 * each get() returns whatever the module builds from fresh inputs.
 */
package api.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import app.predictions.mapping.MessagingConfig.MessagingSettings;
import app.messaging.ProactiveMessagingModule.Component;

public final class ServiceFactory implements Factory<Component> {
    private final PageViewsSourceProvider module;
    private final Provider<Context> contextProvider;
    private final Provider<MessagingSettings> configProvider;

    private ServiceFactory(PageViewsSourceProvider module, Provider<Context> contextProvider, Provider<MessagingSettings> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static Component provideService(PageViewsSourceProvider module, Context context, MessagingSettings settings) {
        return Preconditions.checkNotNull(module.createPageViewsSource(context, settings));
    }

    public static ServiceFactory create(PageViewsSourceProvider module, Provider<Context> contextProvider, Provider<MessagingSettings> configProvider) {
        return new ServiceFactory(module, contextProvider, configProvider);
    }

    @Override
    public Component get() {
        // The providers are read in argument order, context before settings.
        return provideService(this.module, contextProvider.get(), configProvider.get());
    }
}
