/*
 * Supplies PageViewsApi instances for dependency injection: get() takes a Retrofit from its
 * provider on every call and passes it, with the module, to provideApi. provideApi calls the
 * module's createApi and rejects a null result through Preconditions.checkNotNull.
 */
package api.injection;

import api.service.PageViewsApi;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitApiFactory implements Factory<PageViewsApi> {
    private final PageViewsSourceProvider module;
    private final Provider<Retrofit> retrofitProvider;

    private RetrofitApiFactory(PageViewsSourceProvider module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Static, so the API can be built without a factory instance; get() goes through it as well.
     */
    public static PageViewsApi provideApi(PageViewsSourceProvider module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.createApi(retrofit));
    }

    public static RetrofitApiFactory create(PageViewsSourceProvider module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiFactory(module, retrofitProvider);
    }

    @Override
    public PageViewsApi get() {
        return provideApi(this.module, retrofitProvider.get());
    }
}
