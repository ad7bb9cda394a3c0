/*
 * A saved-state ViewModel factory that holds the conversation screen's dependencies. On each
 * create it passes them, together with that call's SavedStateHandle, to a new
 * ConversationViewModel. The AndroidX base class uses the SavedStateRegistryOwner and the optional
 * default arguments to restore or seed each handle. Every create call builds a fresh
 * ConversationViewModel whatever the key or requested class.
 */
package conversation.repository

import coroutines.CoroutineScope
import waittime.PaymentsAvailabilityUseCase
import androidx.savedstate.SavedStateRegistryOwner
import analytics.AnalyticsProcessor
import app.predictions.mapping.MessagingSettings
import events.MessagingEventDispatcher
import ralleTro.AttachmentResolver
import ralleTro.ConversationTimestamps
import ralleTro.ConversationTitleFormatter
import ralleTro.VisibleScreenTracker

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import zendesk.core.android.internal.app.FeatureFlagManager
import zendesk.messaging.android.internal.conversationscreen.CashierLauncher
import zendesk.messaging.android.internal.conversationscreen.ConversationViewModel
import zendesk.messaging.android.internal.conversationscreen.MoneyFormatter

class SprintListItems(
    private val messagingSettings: MessagingSettings,
    private val messageLogEntryMapper: MoneyFormatter,
    private val newGalneLiaHandler: ConversationTimestamps,
    private val visibleScreenTracker: VisibleScreenTracker,
    private val sdkCoroutineScope: CoroutineScope,
    private val uploadFileResourceProvider: AttachmentResolver,
    private val conversationScreenRepository: ConversationScreenRepository,
    private val typingEvents: CashierLauncher,
    private val conversationTitleProvider: ConversationTitleFormatter,
    private val waitTimeBannerService: PaymentsAvailabilityUseCase,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: AnalyticsProcessor,
    private val featureFlagManager: FeatureFlagManager,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Callers must request ConversationViewModel or one of its supertypes. The unchecked cast to T
     * means any other class fails with a ClassCastException where the result is used.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The arguments are positional and must match the ConversationViewModel constructor order.
        // The handle goes fourth, between the timestamps dependency and the screen tracker.
        return ConversationViewModel(
            messagingSettings,
            messageLogEntryMapper,
            newGalneLiaHandler,
            handle,
            visibleScreenTracker,
            sdkCoroutineScope,
            uploadFileResourceProvider,
            conversationScreenRepository,
            typingEvents,
            conversationTitleProvider,
            waitTimeBannerService,
            messagingEventDispatcher,
            analyticsProcessor,
            featureFlagManager
        ) as T
    }
}
