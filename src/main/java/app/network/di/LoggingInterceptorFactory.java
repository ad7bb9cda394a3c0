/*
 * Supplies the HttpLoggingInterceptor returned by flowCollector.createLoggingInterceptor. This
 * factory has no provider inputs, only the stored flowCollector.
 */
package app.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final FlowCollector flowCollector;

  private LoggingInterceptorFactory(FlowCollector flowCollector) {
    this.flowCollector = flowCollector;
  }

  /**
   * A null interceptor from createLoggingInterceptor is rejected with an exception.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(FlowCollector flowCollector) {
    return Preconditions.checkNotNullFromProvides(flowCollector.createLoggingInterceptor());
  }

  public static LoggingInterceptorFactory create(FlowCollector flowCollector) {
    return new LoggingInterceptorFactory(flowCollector);
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(flowCollector);
  }
}
