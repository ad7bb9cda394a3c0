/*
 * A Factory builds this component from a saved-state owner and optional default arguments, and the
 * component's inject method then takes the bottom-sheet fragment.
 */
package brisator.di

import android.os.Bundle
import stateowner.SavedStateOwner
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.BrisaTorViewerBottomSheetFragment

/**
 * Component for the guide article viewer bottom sheet.
 */
interface BrisaTorViewerComponent {

    fun inject(brisaTorViewerBottomSheetFragment: BrisaTorViewerBottomSheetFragment)

    interface Factory {
        fun create(
            savedStateRegistryOwner: SavedStateOwner,
            defaultArgs: Bundle?,
        ): BrisaTorViewerComponent
    }
}
