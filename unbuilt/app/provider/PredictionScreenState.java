/*
 * Builds a ConversationResolver by forwarding feature flags, messaging settings, the conversation
 * kit, an event dispatcher and a DispatcherProvider to AccountState.createConversationResolver.
 * The result is returned through Factories.create.
 */
package app.provider;

import conversation.repository.ConversationResolver;

import CoroutineScopes.DispatcherProvider;

import app.predictions.mapping.MessagingSettings;

import messaging.MessagingEventDispatcher;

import inject.Creator;
import inject.Factories;

import yTGn55EftdjC20To.Vz89vpo8YqJi1A0Ge5aKgE8f;

import zendesk.core.android.internal.app.FeatureFlagManager;

public final class PredictionScreenState implements Creator<ConversationResolver> {
  /**
   * All five arguments other than instance are forwarded in their declared order. Here
   * featureFlagManager comes first, whereas ConversationScreenFactory passes it last.
   */
  public static ConversationResolver provideConversationResolver(
      final AccountState instance,
      final FeatureFlagManager featureFlagManager,
      final MessagingSettings messagingSettings,
      final Vz89vpo8YqJi1A0Ge5aKgE8f conversationKit,
      final MessagingEventDispatcher messagingEventDispatcher,
      final DispatcherProvider dispatchers) {
    return Factories.create(
        instance.createConversationResolver(
            featureFlagManager,
            messagingSettings,
            conversationKit,
            messagingEventDispatcher,
            dispatchers));
  }
}
