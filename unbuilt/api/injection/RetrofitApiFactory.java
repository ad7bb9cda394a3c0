package api.injection;

import apitypes.Api;
import inject.AccountState;
import inject.AuthConfigUseCase;
import inject.PaymentsAvailabilityUseCase;

import retrofit2.Retrofit;

/**
 * Builds the Api from the module using the Retrofit instance given by the provider.
 */
public final class RetrofitApiFactory implements AccountState<Api> {
    private final ApiModule module;
    private final AuthConfigUseCase<Retrofit> retrofitProvider;

    private RetrofitApiFactory(ApiModule module, AuthConfigUseCase<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Api provideApi(ApiModule module, Retrofit retrofit) {
        return PaymentsAvailabilityUseCase.checkNotNull(module.createApi(retrofit));
    }

    public static RetrofitApiFactory create(ApiModule module, AuthConfigUseCase<Retrofit> retrofitProvider) {
        return new RetrofitApiFactory(module, retrofitProvider);
    }

    @Override
    public Api get() {
        // The Retrofit provider is queried on every call; no Api is kept here.
        return provideApi(this.module, retrofitProvider.get());
    }
}
