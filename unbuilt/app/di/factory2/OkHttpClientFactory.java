/*
 * Supplies the OkHttpClient by combining three inputs, each resolved from its own provider on
 * every get() call. get() passes the logging interceptor, the Headers and the cache directory,
 * with AppAnalytics, to provideHttpClient. provideHttpClient delegates to
 * appAnalytics.createHttpClient and returns the client through
 * gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms. The provider types match what
 * LoggingInterceptorFactory, LocaleFactory and CacheDirFactory produce.
 */
package app.di.factory2;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.network.headers.Headers;

public final class OkHttpClientFactory implements gE3ln937nRUkt.vY4HVs95qt<OkHttpClient> {
  private final AppAnalytics appAnalytics;

  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<HttpLoggingInterceptor> interceptorProvider;

  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Headers> headerProvider;

  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<File> cacheDirProvider;

  private OkHttpClientFactory(
      AppAnalytics appAnalytics,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<HttpLoggingInterceptor> interceptorProvider,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Headers> headerProvider,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<File> cacheDirProvider) {
    this.appAnalytics = appAnalytics;
    this.interceptorProvider = interceptorProvider;
    this.headerProvider = headerProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  /**
   * The parameter order is interceptor, headers, cache directory, the same order in which
   * createHttpClient receives them.
   */
  public static OkHttpClient provideHttpClient(
      AppAnalytics appAnalytics, HttpLoggingInterceptor interceptor,  Headers headers, File cacheDir) {
    return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(appAnalytics.createHttpClient(interceptor, headers, cacheDir));
  }

  public static OkHttpClientFactory create(
      AppAnalytics appAnalytics,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<HttpLoggingInterceptor> interceptorProvider,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Headers> headerProvider,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<File> cacheDirProvider) {
    return new OkHttpClientFactory(appAnalytics,interceptorProvider, headerProvider, cacheDirProvider);
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these provider calls left to right, so the interceptor is obtained before the
    // headers and the cache directory. Nothing here stores the client, so each get() asks every
    // provider again.
    return provideHttpClient(
        appAnalytics, interceptorProvider.get(), headerProvider.get(), cacheDirProvider.get());
  }
}
