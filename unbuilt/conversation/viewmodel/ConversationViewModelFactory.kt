/*
 * Supplies view models through the AndroidX saved-state factory: owner and defaultArgs go to the
 * base class, which creates the SavedStateHandle, and the analytics processor and event dispatcher
 * held here are passed into each instance.
 */
package conversation.viewmodel

import analytics.AnalyticsProcessor
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import messaging.MessagingEventDispatcher
import androidx.savedstate.SavedStateRegistryOwner
import zendesk.messaging.android.internal.conversationscreen.velvelor.NjmqnaBhHfo0nneNPEkGzv

internal class ConversationViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val analyticsProcessor: AnalyticsProcessor,
    private val messagingEventDispatcher: MessagingEventDispatcher,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // key and modelClass are not consulted, so modelClass must be NjmqnaBhHfo0nneNPEkGzv or a
        // supertype of it for the cast to T to hold.
        return NjmqnaBhHfo0nneNPEkGzv(
            savedStateHandle = handle,
            analyticsProcessor = analyticsProcessor,
            messagingEventDispatcher = messagingEventDispatcher,
        ) as T
    }
}
