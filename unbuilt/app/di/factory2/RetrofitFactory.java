/*
 * Assembles a Retrofit instance from three inputs, each taken from its own provider. get()
 * resolves them in the order base URL, client, builder and hands them, with AppAnalytics, to
 * provideRetrofit. provideRetrofit calls appAnalytics.createRetrofit and returns the result
 * through gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms.
 */
package app.di.factory2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 创建 {@link Retrofit} 的工厂类。
 */
public final class RetrofitFactory
        implements gE3ln937nRUkt.vY4HVs95qt<Retrofit> {
    private final AppAnalytics appAnalytics;

    /**
     * Yields the base URL as a String, the type StringFactory supplies.
     */
    private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<String> baseUrlProvider;

    /**
     * Yields an OkHttpClient, the type OkHttpClientFactory supplies, so resolving it can set off
     * that factory's own three provider lookups.
     */
    private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<OkHttpClient> clientProvider;

    /**
     * Yields the retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 value, the type
     * ServiceClientFactory supplies.
     */
    private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> builderProvider;

    private RetrofitFactory(
            AppAnalytics appAnalytics,
            gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<String> baseUrlProvider,
            gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<OkHttpClient> clientProvider,
            gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> builderProvider) {
        this.appAnalytics = appAnalytics;
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
        this.builderProvider = builderProvider;
    }

    public static Retrofit provideRetrofit(
            AppAnalytics appAnalytics, String baseUrl, OkHttpClient client, retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 builder) {
        Retrofit result = appAnalytics.createRetrofit(baseUrl, client, builder);
        return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(result);
    }

    public static RetrofitFactory create(
            AppAnalytics appAnalytics,
            gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<String> baseUrlProvider,
            gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<OkHttpClient> clientProvider, gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> builderProvider) {
        return new RetrofitFactory(appAnalytics, baseUrlProvider, clientProvider,builderProvider);
    }

    @Override
    public Retrofit get() {
        // This class stores no Retrofit, so every call resolves all three providers afresh, and in
        // this argument order.
        return provideRetrofit(appAnalytics,
                baseUrlProvider.get(), clientProvider.get(), builderProvider.get());
    }
}
