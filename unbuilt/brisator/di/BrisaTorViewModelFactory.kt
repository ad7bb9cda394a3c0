/*
 * Builds a GuideViewModelFactory by passing the guide service, messaging dispatcher, saved-state
 * owner and default arguments straight through, in that order.
 */
package brisator.di

import android.os.Bundle
import guide.viewmodel.GuideViewModelFactory
import guidekit.GuideKitService
import messaging.MessagingEventDispatcher
import stateowner.SavedStateOwner

/**
 * Factory that creates a [GuideViewModelFactory].
 */
class BrisaTorViewModelFactory {
    /**
     * Each call returns a new instance, and defaultArgs may be null.
     */
    fun create(
        guideKit: GuideKitService,
        messagingEventDispatcher: MessagingEventDispatcher,
        savedStateRegistryOwner: SavedStateOwner,
        defaultArgs: Bundle?
    ): GuideViewModelFactory = GuideViewModelFactory(
        guideKit,
        messagingEventDispatcher,
        savedStateRegistryOwner,
        defaultArgs,
    )
}
