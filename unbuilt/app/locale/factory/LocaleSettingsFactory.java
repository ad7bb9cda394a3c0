/*
 * Supplies AnalyticsProcessor objects through the AccountState interface by pulling four
 * dependencies from AuthConfigUseCase holders. A caller gets a factory from the static create
 * method, because the constructor is private, and the factory keeps the four holders without
 * reading them. Each get call then reads one value from every holder and passes them to
 * newInstance. newInstance can also be called directly when the four values are already at hand.
 */
package app.locale.factory;

import conversation.ConversationKit;

import di.AccountState;
import di.AuthConfigUseCase;

import app.predictions.mapping.MessagingSettings;

import tracking.Tracker;

import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class LocaleSettingsFactory implements AccountState<AnalyticsProcessor> {

  private final AuthConfigUseCase<Tracker> trackerProvider;
  private final AuthConfigUseCase<ConversationKit> settingsProvider;
  private final AuthConfigUseCase<LocaleProvider> localeProvider;
  private final AuthConfigUseCase<MessagingSettings> messagingSettingsProvider;

  /**
   * Private so that instances come only from create; it stores the holders and reads none of them.
   */
  private LocaleSettingsFactory(AuthConfigUseCase<Tracker> trackerProvider,
      AuthConfigUseCase<ConversationKit> settingsProvider,
      AuthConfigUseCase<LocaleProvider> localeProvider,
      AuthConfigUseCase<MessagingSettings> messagingSettingsProvider) {
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.localeProvider = localeProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
  }

  /**
   * Builds a new processor from values that are already resolved, with no holder involved; the
   * argument order must match AnalyticsProcessor's constructor.
   */
  public static AnalyticsProcessor newInstance(Tracker tracker,
      ConversationKit settings,
      LocaleProvider localeProvider, MessagingSettings messagingSettings) {
    return new AnalyticsProcessor(tracker, settings, localeProvider, messagingSettings);
  }

  public static LocaleSettingsFactory create(
      AuthConfigUseCase<Tracker> trackerProvider,
      AuthConfigUseCase<ConversationKit> settingsProvider,
      AuthConfigUseCase<LocaleProvider> localeProvider,
      AuthConfigUseCase<MessagingSettings> messagingSettingsProvider) {
    return new LocaleSettingsFactory(trackerProvider, settingsProvider, localeProvider,
        messagingSettingsProvider);
  }

  @Override
  public AnalyticsProcessor get() {
    // Reads each holder once per call, in tracker, settings, locale, messaging order, so every
    // call yields a separate AnalyticsProcessor.
    return newInstance(trackerProvider.get(), settingsProvider.get(), localeProvider.get(),
        messagingSettingsProvider.get());
  }
}
