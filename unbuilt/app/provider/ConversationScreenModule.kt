/*
 * Builds the conversation screen's dependencies: a saved-state factory, an attachment resolver,
 * the view-model factory and a conversation resolver. The module has no fields, so each call
 * builds new objects from its arguments alone. createConversationViewModel turns the kit's timeout
 * config into a Scheduler and builds an SZlsKvW23WTIKls from the process lifecycle observer and
 * the activity's lifecycleScope. It then passes both to ConversationViewModelFactory along with
 * the caller's dependencies. A feature flag picks which resolver class is built.
 */
package app.provider

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.predictions.mapping.MessagingSettings
import conversation.analytics.AnalyticsProcessor
import conversation.events.MessagingEventDispatcher
import conversation.kit.ConversationKit
import conversation.repository.ConversationResolver
import conversation.repository.ConversationScreenRepository
import conversation.repository.ConversationViewModelFactory
import conversation.repository.SavedStateFactory
import ralleTro.AttachmentResolver
import ralleTro.ConversationTimestamps
import ralleTro.ConversationTitleFormatter
import ralleTro.DefaultConversationResolver
import ralleTro.LegacyConversationResolver
import ralleTro.VisibleScreenTracker
import conversation.timeouts.Durations
import conversation.timeouts.Scheduler
import CoroutineScopes.SdkCoroutineScope
import CoroutineScopes.SdkDispatcher
import savedstate.SavedStateOwner
import zendesk.core.android.internal.app.FeatureFlagManager
import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver
import zendesk.messaging.android.internal.conversationscreen.SZlsKvW23WTIKls
import zendesk.messaging.android.internal.conversationscreen.uXucDn1hEgfxxyVSIJUG5MH2xC5

/**
 * The module that provides all available dependencies needed by `ConversationScreen`.
 */
internal class ConversationScreenModule {

    fun createViewModelFactory(
        savedStateRegistryOwner: SavedStateOwner,
        defaultArgs: Bundle?
    ): SavedStateFactory {
        // The owner and default args are only held here, for the factory to use when it later
        // creates saved-state-aware objects.
        return SavedStateFactory(
            savedStateRegistryOwner,
            defaultArgs
        )
    }

    fun createAttachmentResolver(context: Context): AttachmentResolver {
        return AttachmentResolver(context)
    }

    fun createConversationViewModel(
        messagingSettings: MessagingSettings,
        messageLogEntryMapper: uXucDn1hEgfxxyVSIJUG5MH2xC5,
        newGalneLiaHandler: ConversationTimestamps,
        activity: AppCompatActivity,
        savedStateRegistryOwner: SavedStateOwner,
        defaultArgs: Bundle?,
        sdkCoroutineScope: SdkCoroutineScope,
        uploadFileResourceProvider: AttachmentResolver,
        conversationScreenRepository: ConversationScreenRepository,
        conversationTitleProvider: ConversationTitleFormatter,
        conversationKit: ConversationKit,
        messagingEventDispatcher: MessagingEventDispatcher,
        processLifecycleEventObserver: ProcessLifecycleEventObserver,
        analyticsProcessor: AnalyticsProcessor,
        featureFlagManager: FeatureFlagManager
    ): ConversationViewModelFactory {
        // Converts the configured duration with its own TimeUnit; for example, a duration of 30 in
        // SECONDS gives 30000 ms.
        val networkTimeoutMillis =
            conversationKit.config().timeouts().timeUnit().toMillis(
                conversationKit.config().timeouts().duration()
            )
        // Receives activity.lifecycleScope, which androidx cancels when the activity's lifecycle
        // is destroyed, alongside the sdkCoroutineScope.
        val conversationScreenLifecycle = SZlsKvW23WTIKls(
            processLifecycleEventObserver,
            activity.lifecycleScope,
            VisibleScreenTracker,
            sdkCoroutineScope
        )
        // Durations gets the single-attempt timeout and that value times the retry count; for
        // example, 30000 ms with 3 retries gives 30000 and 90000.
        val conversationTimeout = Scheduler(
            conversationKit,
            sdkCoroutineScope,
            Durations(
                networkTimeoutMillis,
                networkTimeoutMillis * conversationKit.config().timeouts().retries()
            )
        )

        // Arguments are positional and must match the factory's constructor order.
        // VisibleScreenTracker is the same singleton given to SZlsKvW23WTIKls above.
        return ConversationViewModelFactory(
            messagingSettings,
            messageLogEntryMapper,
            newGalneLiaHandler,
            VisibleScreenTracker,
            sdkCoroutineScope,
            uploadFileResourceProvider,
            conversationScreenRepository,
            conversationScreenLifecycle,
            conversationTitleProvider,
            conversationTimeout,
            messagingEventDispatcher,
            analyticsProcessor,
            featureFlagManager,
            savedStateRegistryOwner,
            defaultArgs
        )
    }

    fun createConversationResolver(
        featureFlagManager: FeatureFlagManager,
        messagingSettings: MessagingSettings,
        conversationKit: ConversationKit,
        messagingEventDispatcher: MessagingEventDispatcher,
        defaultDispatcher: SdkDispatcher
    ): ConversationResolver {
        // A true enableEndConversationFeature selects DefaultConversationResolver, otherwise
        // LegacyConversationResolver. Both take identical arguments, so callers see only the
        // ConversationResolver type.
        return if (featureFlagManager.enableEndConversationFeature) {
            DefaultConversationResolver(
                messagingSettings,
                conversationKit,
                messagingEventDispatcher,
                defaultDispatcher
            )
        } else {
            LegacyConversationResolver(
                messagingSettings,
                conversationKit,
                messagingEventDispatcher,
                defaultDispatcher
            )
        }
    }
}
