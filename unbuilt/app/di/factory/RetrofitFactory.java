/*
 * Assembles a Retrofit instance from three inputs: an SdkConfig, an OkHttpClient and a retrofit2
 * ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5, each reached through its own provider. The
 * building itself is left to Flow.buildRetrofit. This class only gathers the arguments and passes
 * the result through PaymentsAvailabilityUseCase.checkNotNull. The constructor is private, so
 * create() is the only way to get an instance.
 */
package app.di.factory;

import app.inject.AuthConfigUseCase;

import app.factory.SdkConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr;

import app.inject.AccountState;
import app.inject.PaymentsAvailabilityUseCase;

/**
 * Factory for the Retrofit object.
 */
public final class RetrofitFactory implements AccountState<Retrofit> {

    private final Flow flow;
    private final AuthConfigUseCase<SdkConfig> sdkConfigProvider;
    private final AuthConfigUseCase<OkHttpClient> clientProvider;
    /**
     * Its value type matches what ApiAdapterFactory supplies, just as the client provider's type
     * matches what OkHttpClientFactory supplies.
     */
    private final AuthConfigUseCase<ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> callAdapterFactoryProvider;

    private RetrofitFactory(
            Flow flow,
            AuthConfigUseCase<SdkConfig> sdkConfigProvider,
            AuthConfigUseCase<OkHttpClient> clientProvider,
            AuthConfigUseCase<ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> callAdapterFactoryProvider) {
        this.flow = flow;
        this.sdkConfigProvider = sdkConfigProvider;
        this.clientProvider = clientProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // The providers are resolved in argument order, config first, then client, then adapter
        // factory, each time get() is called.
        return provideRetrofit(
                flow,
                sdkConfigProvider.get(),
                clientProvider.get(),
                callAdapterFactoryProvider.get());
    }

    public static Retrofit provideRetrofit(
            Flow flow,
            SdkConfig sdkConfig,
            OkHttpClient client,
            ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 callAdapterFactory) {
        return PaymentsAvailabilityUseCase.checkNotNull(flow.buildRetrofit(sdkConfig, client, callAdapterFactory));
    }

    public static RetrofitFactory create(
            Flow flow,
            AuthConfigUseCase<SdkConfig> sdkConfigProvider,
            AuthConfigUseCase<OkHttpClient> clientProvider,
            AuthConfigUseCase<ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> callAdapterFactoryProvider) {
        return new RetrofitFactory(flow, sdkConfigProvider, clientProvider, callAdapterFactoryProvider);
    }
}
