/*
 * Combines an SdkConfig, a PredictionScreenState and a LocaleProvider into a new SdkSettings. The
 * get() method pulls one value from each provider in that order and passes them to the static
 * provideSettings. The constructor is private, so create() is how the three providers get wrapped
 * in a factory.
 */
package app.di.factory;

import app.inject.AuthConfigUseCase;

import app.factory.SdkConfig;

import zendesk.core.ui.android.internal.local.LocaleProvider;

import app.inject.AccountState;

public final class SdkSettingsFactory implements AccountState<SdkSettings> {

    private final AuthConfigUseCase<SdkConfig> sdkConfigProvider;
    /**
     * JsonConverterFactory2 yields this same PredictionScreenState type, so it can serve as this
     * provider.
     */
    private final AuthConfigUseCase<PredictionScreenState> converterProvider;
    private final AuthConfigUseCase<LocaleProvider> localeProvider;

    private SdkSettingsFactory(
            AuthConfigUseCase<SdkConfig> sdkConfigProvider,
            AuthConfigUseCase<PredictionScreenState> converterProvider,
            AuthConfigUseCase<LocaleProvider> localeProvider) {
        this.sdkConfigProvider = sdkConfigProvider;
        this.converterProvider = converterProvider;
        this.localeProvider = localeProvider;
    }

    @Override public SdkSettings get() {
        return provideSettings(sdkConfigProvider.get(), converterProvider.get(), localeProvider.get());
    }

    /**
     * The settings are built directly with new rather than through Flow, and the result does not
     * go through checkNotNull.
     */
    public static SdkSettings provideSettings(SdkConfig sdkConfig, PredictionScreenState predictionScreenState, LocaleProvider localeProvider) {
        return new SdkSettings(sdkConfig, predictionScreenState, localeProvider);
    }

    public static SdkSettingsFactory create(AuthConfigUseCase<SdkConfig> sdkConfigProvider, AuthConfigUseCase<PredictionScreenState> converterProvider,
                                          AuthConfigUseCase<LocaleProvider> localeProvider) {
        return new SdkSettingsFactory(sdkConfigProvider, converterProvider, localeProvider);
    }
}
