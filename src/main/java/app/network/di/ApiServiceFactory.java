/*
 * Supplies a Retrofit instance by resolving a base URL string, an OkHttpClient and a converter
 * factory from their providers and handing all three to flowCollector.createApiService. The
 * providers are resolved afresh on each get call, in URL, client, converter order, and nothing is
 * cached in this class.
 */
package app.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<Retrofit> {
  private final FlowCollector flowCollector;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<retrofit2.Converter.Factory> retrofitProvider;

  private ApiServiceFactory(FlowCollector flowCollector,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<retrofit2.Converter.Factory> retrofitProvider) {
    this.flowCollector = flowCollector;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Despite their names, the last three parameters are resolved values, not providers. A null
   * result from createApiService raises an exception here rather than being returned.
   */
  public static Retrofit provideApiService(FlowCollector flowCollector,
      String baseUrlProvider, OkHttpClient clientProvider,
      retrofit2.Converter.Factory retrofitProvider) {
    return Preconditions.checkNotNullFromProvides(flowCollector.createApiService(baseUrlProvider, clientProvider, retrofitProvider));
  }

  public static ApiServiceFactory create(FlowCollector flowCollector,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<retrofit2.Converter.Factory> retrofitProvider) {
    return new ApiServiceFactory(flowCollector, baseUrlProvider, clientProvider, retrofitProvider);
  }

  @Override
  public Retrofit get() {
    return provideApiService(flowCollector, baseUrlProvider.get(), clientProvider.get(), retrofitProvider.get());
  }
}
