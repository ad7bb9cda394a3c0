/*
 * Produces the cache directory File by handing the Context from its provider to
 * flowCollector.createCacheDir. The directory is requested anew on each get call.
 */
package app.network.di;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final FlowCollector flowCollector;

  private final Provider<Context> contextProvider;

  private CacheDirFactory(FlowCollector flowCollector, Provider<Context> contextProvider) {
    this.flowCollector = flowCollector;
    this.contextProvider = contextProvider;
  }

  /**
   * Takes an already resolved Context, so a caller holding one can skip the provider. A null File
   * from createCacheDir raises an exception instead of being returned.
   */
  public static File provideCacheDir(FlowCollector flowCollector, Context contextProvider) {
    return Preconditions.checkNotNullFromProvides(flowCollector.createCacheDir(contextProvider));
  }

  public static CacheDirFactory create(FlowCollector flowCollector,
      Provider<Context> contextProvider) {
    return new CacheDirFactory(flowCollector, contextProvider);
  }

  @Override
  public File get() {
    return provideCacheDir(flowCollector, contextProvider.get());
  }
}
