package api.injection;

import android.content.Context;

import inject.AccountState;
import inject.AuthConfigUseCase;
import inject.PaymentsAvailabilityUseCase;
import app.predictions.mapping.MessagingSettings;
import proactivemessaging.Component;

/**
 * Builds a Component from the module using the context and settings supplied by the two providers.
 */
public final class ServiceFactory implements AccountState<Component> {
    private final ApiModule module;
    private final AuthConfigUseCase<Context> contextProvider;
    private final AuthConfigUseCase<MessagingSettings> configProvider;

    /**
     * Private; instances come only from create.
     */
    private ServiceFactory(ApiModule module, AuthConfigUseCase<Context> contextProvider, AuthConfigUseCase<MessagingSettings> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static Component provideService(ApiModule module, Context context, MessagingSettings settings) {
        return PaymentsAvailabilityUseCase.checkNotNull(module.createPageViewsSource(context, settings));
    }

    public static ServiceFactory create(ApiModule module, AuthConfigUseCase<Context> contextProvider, AuthConfigUseCase<MessagingSettings> configProvider) {
        return new ServiceFactory(module, contextProvider, configProvider);
    }

    @Override
    public Component get() {
        // Both providers are queried on every call; nothing is kept between calls here.
        return provideService(this.module, contextProvider.get(), configProvider.get());
    }
}
