/*
 * Assembles a ConversationViewModelFactory by passing fifteen collaborators to
 * AccountState.createConversationViewModel and returning the result through Factories.create. The
 * collaborators include settings, timestamps, an attachment resolver, a repository, a title
 * formatter, an event dispatcher, a process lifecycle observer, analytics and feature flags. The
 * AttachmentResolver argument has the type that Flow builds. The FeatureFlagManager,
 * MessagingSettings and MessagingEventDispatcher arguments have the same types that
 * PredictionScreenState takes.
 */
package app.provider;

import conversation.repository.ConversationScreenRepository;
import conversation.repository.ConversationViewModelFactory;

import DdgvPVCSmGo.bIkbfHAouqI2;

import app.predictions.mapping.MessagingSettings;

import analytics.AnalyticsProcessor;

import ralleTro.AttachmentResolver;
import ralleTro.ConversationTimestamps;
import ralleTro.ConversationTitleFormatter;

import messaging.MessagingEventDispatcher;

import inject.Creator;
import inject.Factories;

import android.os.Bundle;

import androidx.appcompat.app.tsVNKxz2Dqx0;

import RxMQ5XuUu3gh.LyC6ir6cieHbM45lSxz;

import yTGn55EftdjC20To.Vz89vpo8YqJi1A0Ge5aKgE8f;

import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver;
import zendesk.messaging.android.internal.conversationscreen.uXucDn1hEgfxxyVSIJUG5MH2xC5;

public final class ConversationScreenFactory implements Creator<ConversationViewModelFactory> {
  /**
   * The instance argument supplies the construction logic. Every other argument is forwarded in
   * the order it is declared here, so this list and the parameters of createConversationViewModel
   * must stay aligned.
   */
  public static ConversationViewModelFactory provideConversationViewModelFactory(
      final AccountState instance,
      final MessagingSettings messagingSettings,
      final uXucDn1hEgfxxyVSIJUG5MH2xC5 moneyFormatter,
      final ConversationTimestamps conversationTimestamps,
      final tsVNKxz2Dqx0 activity,
      final LyC6ir6cieHbM45lSxz lifecycleOwner,
      final Bundle savedStateRegistryOwner,
      final bIkbfHAouqI2 defaultDispatcher,
      final AttachmentResolver attachmentResolver,
      final ConversationScreenRepository repository,
      final ConversationTitleFormatter conversationTitleFormatter,
      final Vz89vpo8YqJi1A0Ge5aKgE8f conversationKit,
      final MessagingEventDispatcher messagingEventDispatcher,
      final ProcessLifecycleEventObserver observer,
      final AnalyticsProcessor analyticsProcessor,
      final FeatureFlagManager featureFlagManager) {
    // The Bundle named savedStateRegistryOwner goes in sixth position, right after lifecycleOwner.
    // This is the same owner-then-Bundle pairing that BundleProvider uses.
    return Factories.create(instance.createConversationViewModel(
        messagingSettings,
        moneyFormatter,
        conversationTimestamps,
        activity,
        lifecycleOwner,
        savedStateRegistryOwner,
        defaultDispatcher,
        attachmentResolver,
        repository,
        conversationTitleFormatter,
        conversationKit,
        messagingEventDispatcher,
        observer,
        analyticsProcessor,
        featureFlagManager));
  }
}
