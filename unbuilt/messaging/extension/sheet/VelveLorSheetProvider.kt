/*
 * Builds a ConversationViewModelFactory by passing all four arguments through unchanged, with
 * defaultArgs allowed to be null. It keeps no state, so each create call returns a new factory.
 */
package messaging.extension.sheet

import RxMQ5XuUu3gh.LyC6ir6cieHbM45lSxz
import analytics.AnalyticsProcessor
import android.os.Bundle
import conversation.viewmodel.ConversationViewModelFactory
import events.MessagingEventDispatcher

class VelveLorSheetProvider {
    fun create(
        savedStateRegistryOwner: LyC6ir6cieHbM45lSxz,
        defaultArgs: Bundle?,
        analyticsProcessor: AnalyticsProcessor,
        messagingEventDispatcher: MessagingEventDispatcher
    ): ConversationViewModelFactory {
        // Named arguments keep each value tied to its parameter even if the constructor's
        // parameter order changes.
        return ConversationViewModelFactory(
            savedStateRegistryOwner = savedStateRegistryOwner,
            defaultArgs = defaultArgs,
            analyticsProcessor = analyticsProcessor,
            messagingEventDispatcher = messagingEventDispatcher
        )
    }
}
