/*
 * Builds the conversation list view model factory from the supplied messaging dependencies, adding
 * VisibleScreenTracker itself rather than taking it as a parameter.
 */
package app.conversations

import analytics.AnalyticsProcessor
import androidx.appcompat.app.AppCompatActivity
import conversationkit.ConversationKit
import conversation.entries.sorting.ConversationEntrySorter
import events.MessagingEventDispatcher
import app.predictions.mapping.MessagingSettings
import ralleTro.VisibleScreenTracker
import app.conversations.viewmodel.ConversationsListViewModelFactory

class ConversationsFactory {

    /**
     * Argument order differs from parameter order: the sorter goes third, VisibleScreenTracker
     * fourth and the activity last, so reordering the parameters does not change the call.
     */
    fun createFactory(
        messagingSettings: MessagingSettings,
        conversationKit: ConversationKit,
        activity: AppCompatActivity,
        repository: ConversationEntrySorter,
        messagingEventDispatcher: MessagingEventDispatcher,
        analyticsProcessor: AnalyticsProcessor,
    ): ConversationsListViewModelFactory =
        ConversationsListViewModelFactory(
            messagingSettings,
            conversationKit,
            repository,
            VisibleScreenTracker,
            messagingEventDispatcher,
            analyticsProcessor,
            activity,
        )
}
