/*
 * Builds the view-model factory and the entry-point handler for the messaging screen. The handler
 * is one of the inputs that createViewModelFactory takes, so callers can build it first and then
 * pass it in.
 */
package messaging.injection

import analytics.AnalyticsProcessor
import android.os.Bundle
import app.messaging.screen.MessagingViewModelFactory
import conversation.ConversationKit
import dispatch.MessagingEventDispatcher
import entrypoint.DealsAnalytics
import ralleTro.MessagingEntryPointHandler
import ralleTro.MessagingScreenResolver
import androidx.lifecycle.LifecycleOwner
import app.predictions.mapping.MessagingSettings
import zendesk.core.android.internal.app.FeatureFlagManager

/**
 * Creates the components used by the messaging screen.
 */
internal class MessagingFactory(
) {
    /**
     * Passes all five arguments on unchanged and in the same order. defaultArgs may be null.
     */
    fun createViewModelFactory(
        messagingEntryPointHandler: MessagingEntryPointHandler,
        analyticsProcessor: AnalyticsProcessor,
        messagingEventDispatcher: MessagingEventDispatcher,
        savedStateRegistryOwner: LifecycleOwner,
        defaultArgs: Bundle?
    ): MessagingViewModelFactory = MessagingViewModelFactory(
        messagingEntryPointHandler,
        analyticsProcessor,
        messagingEventDispatcher,
        savedStateRegistryOwner,
        defaultArgs
    )

    fun createEntryPointHandler(
        featureFlagManager: FeatureFlagManager,
        conversationKit: ConversationKit,
        messagingSettings: MessagingSettings
    ): MessagingEntryPointHandler {
        // The feature flag alone picks the implementation. When enableEndConversationFeature is
        // true you get MessagingScreenResolver, otherwise DealsAnalytics, and both receive the
        // same conversation kit and settings.
        return if (featureFlagManager.enableEndConversationFeature) {
            MessagingScreenResolver(conversationKit, messagingSettings)
        } else {
            DealsAnalytics(conversationKit, messagingSettings)
        }
    }
}
