/*
 * Builds the OkHttpClient by passing a logging interceptor, a CacheConfig and a cache directory
 * File, each taken from its own provider, to flowCollector.createOkHttpClient. Each get call
 * resolves those providers and calls createOkHttpClient again, with no caching here.
 */
package app.network.di;

import java.io.File;

import app.network.headers.CacheConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final FlowCollector flowCollector;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<CacheConfig> cacheConfigProvider;

  private final Provider<File> cacheDirProvider;

  private OkHttpClientFactory(FlowCollector flowCollector,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<File> cacheDirProvider) {
    this.flowCollector = flowCollector;
    this.loggingProvider = loggingProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  /**
   * The three trailing parameters are resolved values despite their provider names. A null client
   * from createOkHttpClient raises an exception rather than being returned.
   */
  public static OkHttpClient provideOkHttpClient(FlowCollector flowCollector,
      HttpLoggingInterceptor loggingProvider, CacheConfig cacheConfigProvider,
      File cacheDirProvider) {
    return Preconditions.checkNotNullFromProvides(flowCollector.createOkHttpClient(loggingProvider, cacheConfigProvider, cacheDirProvider));
  }

  public static OkHttpClientFactory create(FlowCollector flowCollector,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<File> cacheDirProvider) {
    return new OkHttpClientFactory(flowCollector, loggingProvider, cacheConfigProvider, cacheDirProvider);
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right: interceptor, then cache config, then cache directory.
    // Any work or failure inside them happens in that order, before createOkHttpClient runs.
    return provideOkHttpClient(flowCollector, loggingProvider.get(), cacheConfigProvider.get(), cacheDirProvider.get());
  }
}
