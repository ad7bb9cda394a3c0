package app.network.di;

import app.network.config.ApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the object built by FlowCollector.createConverterFactory from an ApiConfig. Nothing is
 * cached here, so every get() builds a new one.
 */
public final class RetrofitFactory implements Factory<retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5> {
  private final FlowCollector flowCollector;

  private final Provider<ApiConfig> configProvider;

  private RetrofitFactory(FlowCollector flowCollector, Provider<ApiConfig> configProvider) {
    this.flowCollector = flowCollector;
    this.configProvider = configProvider;
  }

  /**
   * Throws NullPointerException instead of returning null if createConverterFactory yields null.
   */
  public static retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 provideRetrofit(FlowCollector flowCollector, ApiConfig configProvider) {
    return Preconditions.checkNotNullFromProvides(flowCollector.createConverterFactory(configProvider));
  }

  public static RetrofitFactory create(FlowCollector flowCollector,
      Provider<ApiConfig> configProvider) {
    return new RetrofitFactory(flowCollector, configProvider);
  }

  @Override
  public retrofit2.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 get() {
    return provideRetrofit(flowCollector, configProvider.get());
  }
}
