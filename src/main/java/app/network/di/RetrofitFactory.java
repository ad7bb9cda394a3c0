/*
 * Produces a Retrofit Converter.Factory, not a Retrofit, by passing the ApiConfig from its
 * provider to flowCollector.createConverterFactory. The config is resolved and the converter
 * factory requested again on every get call.
 */
package app.network.di;

import app.network.config.ApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RetrofitFactory implements Factory<retrofit2.Converter.Factory> {
  private final FlowCollector flowCollector;

  private final Provider<ApiConfig> configProvider;

  private RetrofitFactory(FlowCollector flowCollector, Provider<ApiConfig> configProvider) {
    this.flowCollector = flowCollector;
    this.configProvider = configProvider;
  }

  /**
   * The second parameter is a resolved ApiConfig, not a provider. A null converter factory from
   * createConverterFactory is rejected with an exception.
   */
  public static retrofit2.Converter.Factory provideRetrofit(FlowCollector flowCollector, ApiConfig configProvider) {
    return Preconditions.checkNotNullFromProvides(flowCollector.createConverterFactory(configProvider));
  }

  public static RetrofitFactory create(FlowCollector flowCollector,
      Provider<ApiConfig> configProvider) {
    return new RetrofitFactory(flowCollector, configProvider);
  }

  @Override
  public retrofit2.Converter.Factory get() {
    return provideRetrofit(flowCollector, configProvider.get());
  }
}
