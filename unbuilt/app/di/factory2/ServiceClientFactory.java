/*
 * Supplies the retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 value, the same type that
 * RetrofitFactory's builderProvider yields. Each get() call reads an ApiConfig from
 * sourceProvider, and provideConfig passes it to appAnalytics.createRetrofitBuilder. provideConfig
 * returns the result through gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms.
 */
package app.di.factory2;

import app.network.config.ApiConfig;

public final class ServiceClientFactory
    implements gE3ln937nRUkt.vY4HVs95qt<retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> {
  private final AppAnalytics appAnalytics;

  /**
   * Source of the ApiConfig, read afresh on each get() because nothing here keeps it.
   */
  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<ApiConfig> sourceProvider;

  private ServiceClientFactory(AppAnalytics appAnalytics,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<ApiConfig> sourceProvider) {
    this.appAnalytics = appAnalytics;
    this.sourceProvider = sourceProvider;
  }

  public static retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 provideConfig(AppAnalytics appAnalytics, ApiConfig apiConfig) {
    return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(appAnalytics.createRetrofitBuilder(apiConfig));
  }

  public static ServiceClientFactory create(AppAnalytics appAnalytics,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<ApiConfig> sourceProvider) {
    return new ServiceClientFactory(appAnalytics, sourceProvider);
  }

  @Override
  public retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 get() {
    return provideConfig(appAnalytics, sourceProvider.get());
  }
}
