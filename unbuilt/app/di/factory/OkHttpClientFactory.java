/*
 * Produces an OkHttpClient from SdkSettings and a File, and leaves the building to the shared
 * Flow. The get() method resolves both providers, settings first and then the file, and passes
 * them to the static provideOkHttpClient. That method sends the result through
 * PaymentsAvailabilityUseCase.checkNotNull.
 */
package app.di.factory;

import app.inject.AuthConfigUseCase;

import java.io.File;

import okhttp3.OkHttpClient;

import app.inject.AccountState;
import app.inject.PaymentsAvailabilityUseCase;

public final class OkHttpClientFactory implements AccountState<OkHttpClient> {

    private final Flow flow;
    private final AuthConfigUseCase<SdkSettings> settingsProvider;
    private final AuthConfigUseCase<File> fileProvider;

    private OkHttpClientFactory(
            Flow flow, AuthConfigUseCase<SdkSettings> settingsProvider, AuthConfigUseCase<File> fileProvider) {
        this.flow = flow;
        this.settingsProvider = settingsProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both providers are read again on every get(), and this class stores no client between
        // calls.
        return provideOkHttpClient(flow, settingsProvider.get(), fileProvider.get());
    }

    public static OkHttpClient provideOkHttpClient(Flow flow, SdkSettings sdkSettings, File file) {
        return PaymentsAvailabilityUseCase.checkNotNull(flow.createOkHttpClient(sdkSettings, file));
    }

    public static OkHttpClientFactory create(
            Flow flow, AuthConfigUseCase<SdkSettings> settingsProvider, AuthConfigUseCase<File> fileProvider) {
        return new OkHttpClientFactory(flow, settingsProvider, fileProvider);
    }
}
