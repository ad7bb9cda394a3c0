/*
 * Returns the ApiConfig that Flow.apiConfig() gives, after
 * PaymentsAvailabilityUseCase.checkNotNull; no other input is needed, so only the Flow is stored.
 */
package app.di.factory;

import app.config.ApiConfig;

import app.inject.AccountState;
import app.inject.PaymentsAvailabilityUseCase;

public final class ServiceConfigFactory implements AccountState<ApiConfig> {
    private final Flow flow;

    private ServiceConfigFactory(Flow flow) {
        this.flow = flow;
    }

    /**
     * It is static, so a caller holding a Flow can get the config without building a factory.
     */
    public static ApiConfig provideService(Flow flow) {
        return PaymentsAvailabilityUseCase.checkNotNull(flow.apiConfig());
    }

    public static ServiceConfigFactory create(Flow flow) {
        return new ServiceConfigFactory(flow);
    }

    @Override
    public ApiConfig get() {
        return provideService(flow);
    }
}
