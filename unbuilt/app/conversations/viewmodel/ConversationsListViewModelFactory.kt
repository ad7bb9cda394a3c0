/*
 * A saved-state view model factory for the conversations list screen. It holds six messaging
 * dependencies and passes them to zjDsOMHoIr on every create call.
 */
package app.conversations.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.AnalyticsProcessor
import conversationkit.ConversationKit
import conversation.entries.sorting.ConversationEntrySorter
import app.predictions.mapping.MessagingSettings
import events.MessagingEventDispatcher
import ralleTro.VisibleScreenTracker
import zendesk.messaging.android.internal.conversationslistscreen.zjDsOMHoIr

class ConversationsListViewModelFactory(
    private val messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    private val repository: ConversationEntrySorter,
    private val visibleScreenTracker: VisibleScreenTracker,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: AnalyticsProcessor,
    activity: AppCompatActivity,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(activity, defaultArgs) {

    /**
     * The key, modelClass and the SavedStateHandle are never read. Each request gets the result of
     * the same call, cast unchecked to T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return zjDsOMHoIr(
            messagingSettings,
            conversationKit,
            repository,
            visibleScreenTracker,
            messagingEventDispatcher,
            analyticsProcessor
        ) as T
    }
}
