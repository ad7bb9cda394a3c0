/*
 * Supplies the OkHttp HttpLoggingInterceptor from AppAnalytics alone, with no providers involved.
 * get() passes the stored AppAnalytics to provideLoggingInterceptor, which returns
 * appAnalytics.loggingInterceptor() through gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms.
 */
package app.di.factory2;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory
    implements gE3ln937nRUkt.vY4HVs95qt<HttpLoggingInterceptor> {

  private final AppAnalytics appAnalytics;

  private LoggingInterceptorFactory(AppAnalytics appAnalytics) {
    this.appAnalytics = appAnalytics;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(AppAnalytics appAnalytics) {
    return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(appAnalytics.loggingInterceptor());
  }

  public static LoggingInterceptorFactory create(AppAnalytics appAnalytics) {
    return new LoggingInterceptorFactory(appAnalytics);
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Each call asks AppAnalytics again, because this class keeps no interceptor between calls.
    return provideLoggingInterceptor(appAnalytics);
  }
}
