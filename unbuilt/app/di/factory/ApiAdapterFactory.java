/*
 * Builds a retrofit2 ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 by asking the shared Flow to
 * make one from an ApiConfig. The get() method reads the config from its provider at call time and
 * hands both values to the static provideAdapter, so code that already holds a config can skip the
 * instance.
 */
package app.di.factory;

import app.inject.AuthConfigUseCase;

import app.config.ApiConfig;

import retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr;

import app.inject.AccountState;
import app.inject.PaymentsAvailabilityUseCase;

public final class ApiAdapterFactory implements AccountState<ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> {

    private final Flow flow;
    private final AuthConfigUseCase<ApiConfig> apiConfigProvider;

    private ApiAdapterFactory(
            Flow flow,
            AuthConfigUseCase<ApiConfig> apiConfigProvider) {
        this.flow = flow;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override public ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 get() {
        return provideAdapter(flow, apiConfigProvider.get());
    }

    /**
     * Whatever Flow.createAdapterFactory returns goes through
     * PaymentsAvailabilityUseCase.checkNotNull before it reaches the caller.
     */
    public static ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 provideAdapter(Flow flow, ApiConfig apiConfig) {
        return PaymentsAvailabilityUseCase.checkNotNull(flow.createAdapterFactory(apiConfig));
    }

    public static ApiAdapterFactory create(Flow flow, AuthConfigUseCase<ApiConfig> apiConfigProvider) {
        return new ApiAdapterFactory(flow, apiConfigProvider);
    }
}
