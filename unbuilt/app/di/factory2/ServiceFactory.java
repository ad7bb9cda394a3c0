/*
 * Produces the ApiService by handing a Retrofit, pulled from retrofitProvider on each get(), to
 * ServiceBuilder.create. provideService returns that result through
 * gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms. It follows the same shape as
 * RetrofitServiceFactory but uses a different builder type and returns a different service type.
 */
package app.di.factory2;

import retrofit2.Retrofit;

import app.api.ApiService;

/**
 * 创建 {@link ApiService} 的工厂类。
 */
public final class ServiceFactory
        implements gE3ln937nRUkt.vY4HVs95qt<ApiService> {
    /**
     * Held directly rather than through a provider, so one ServiceBuilder serves every call.
     */
    private final ServiceBuilder builder;

    private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Retrofit>
            retrofitProvider;

    private ServiceFactory(
            ServiceBuilder builder,
            gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Retrofit> retrofitProvider) {
        this.builder = builder;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiService provideService(
            ServiceBuilder builder,  Retrofit retrofit) {
        ApiService result = builder.create(retrofit);
        return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(result);
    }

    public static ServiceFactory create(
            ServiceBuilder builder,
            gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Retrofit> retrofitProvider ) {
        return new ServiceFactory(builder, retrofitProvider);
    }

    @Override
    public ApiService get() {
        return provideService(builder, retrofitProvider.get());
    }
}
