/*
 * Supplies a Headers value built from a LocaleProvider, not a locale object. Each get() call
 * resolves a LocaleProvider from the stored provider and passes it, with AppAnalytics, to
 * provideLocale. provideLocale returns appAnalytics.localeHeaders through
 * gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms.
 */
package app.di.factory2;

import zendesk.core.ui.android.internal.local.LocaleProvider;

import app.network.headers.Headers;

public final class LocaleFactory implements gE3ln937nRUkt.vY4HVs95qt<Headers> {
  private final AppAnalytics appAnalytics;
  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<LocaleProvider> localeProvider;

  private LocaleFactory(AppAnalytics appAnalytics, gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<LocaleProvider> localeProvider) {
    this.appAnalytics = appAnalytics;
    this.localeProvider = localeProvider;
  }

  /**
   * Static and stateless, so it can build Headers from any LocaleProvider without a factory
   * instance.
   */
  public static Headers provideLocale( AppAnalytics appAnalytics, LocaleProvider localeProvider) {
    return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(appAnalytics.localeHeaders(localeProvider));
  }

  public static LocaleFactory create(AppAnalytics appAnalytics,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<LocaleProvider> localeProvider) {
    return new LocaleFactory(appAnalytics, localeProvider);
  }

  @Override
  public Headers get() {
    return provideLocale( appAnalytics, localeProvider.get());
  }
}
