/*
 * Supplies the cache directory File for dependency wiring. Each get() call pulls a Context from
 * the stored provider and hands it, with AppAnalytics, to the static provideCacheDir.
 * provideCacheDir asks appAnalytics.cacheDir for the File and returns it through
 * gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms.
 */
package app.di.factory2;

import android.content.Context;

import java.io.File;

public final class CacheDirFactory implements gE3ln937nRUkt.vY4HVs95qt<File> {
  private final AppAnalytics appAnalytics;

  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private CacheDirFactory(AppAnalytics appAnalytics, gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Context> contextProvider) {
    this.appAnalytics = appAnalytics;
    this.contextProvider = contextProvider;
  }

  public static CacheDirFactory create(AppAnalytics appAnalytics, gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Context> contextProvider) {
    return  new CacheDirFactory(appAnalytics, contextProvider);
  }

  public static File provideCacheDir(AppAnalytics appAnalytics, Context context) {
    return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(appAnalytics.cacheDir(context));
  }

  @Override
  public File get() {
    return provideCacheDir(appAnalytics,  contextProvider.get());
  }
}
