/*
 * Wraps an SdkConfig in a new PredictionScreenState; get() takes the config from its provider and
 * calls the static provideConverter.
 */
package app.di.factory;

import app.inject.AuthConfigUseCase;

import app.factory.SdkConfig;

import app.inject.AccountState;

public final class JsonConverterFactory2 implements AccountState<PredictionScreenState> {

    private final AuthConfigUseCase<SdkConfig> sdkConfigProvider;

    private JsonConverterFactory2(AuthConfigUseCase<SdkConfig> sdkConfigProvider) {
        this.sdkConfigProvider = sdkConfigProvider;
    }

    @Override public PredictionScreenState get() {
        return provideConverter(sdkConfigProvider.get());
    }

    /**
     * No Flow is involved and the result does not go through checkNotNull; each call returns a
     * fresh PredictionScreenState.
     */
    public static PredictionScreenState provideConverter(SdkConfig sdkConfig) {
        return new PredictionScreenState(sdkConfig);
    }

    public static JsonConverterFactory2 create(AuthConfigUseCase<SdkConfig> sdkConfigProvider) {
        return new JsonConverterFactory2(sdkConfigProvider);
    }
}
