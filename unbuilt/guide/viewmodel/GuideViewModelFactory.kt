/*
 * Serves AndroidX's saved-state view model machinery. Every create call builds a new tsVNKxz2Dqx0
 * from the GuideKit and messaging event dispatcher given to the constructor.
 */
package guide.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import guidekit.GuideKit
import messaging.MessagingEventDispatcher
import androidx.lifecycle.LifecycleOwner
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.tsVNKxz2Dqx0

internal class GuideViewModelFactory(
    private val guideKit: GuideKit,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    owner: LifecycleOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The key and SavedStateHandle are not used, and the result is cast to T unchecked.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = tsVNKxz2Dqx0(guideKit, messagingEventDispatcher) as T
}
