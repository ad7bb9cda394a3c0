/*
 * Creates a view model through the saved-state factory base, so each instance receives a
 * SavedStateHandle tied to owner and seeded with args. The entry-point handler, analytics
 * processor and event dispatcher passed in are shared by every instance this factory builds.
 */
package app.messaging.screen

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import ralleTro.MessagingEntryPointHandler

import RxMQ5XuUu3gh.LyC6ir6cieHbM45lSxz

import analytics.AnalyticsProcessor

import dispatcher.MessagingEventDispatcher

import zendesk.messaging.android.internal.messagingscreen.g5E0V083wXFXqSx18Mpt

internal class MessagingViewModelFactory(
    private val messagingEntryPointHandler: MessagingEntryPointHandler,
    private val analyticsProcessor: AnalyticsProcessor,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    owner: LyC6ir6cieHbM45lSxz,
    args: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, args) {

    /**
     * Builds the same class for any key or modelClass and casts it to T, so callers must request
     * that class.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return g5E0V083wXFXqSx18Mpt(
            entryPointHandler = messagingEntryPointHandler,
            handle = handle,
            analyticsProcessor = analyticsProcessor,
            eventDispatcher = messagingEventDispatcher
        ) as T
    }
}
