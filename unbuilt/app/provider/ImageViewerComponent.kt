package app.provider

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import savedstate.SavedStateOwner
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/**
 * The component interface to provide access to inject the `ImageViewerActivity`.
 */
interface ImageViewerComponent {

    /**
     * Call this before the activity touches any injected member.
     */
    fun inject(activity: ImageViewerActivity)

    /**
     * The factory to create the [ImageViewerComponent].
     */
    interface Factory {
        // defaultArgs may be null. The owner and args are supplied with the activity the component
        // is built for.
        fun create(
            activity: AppCompatActivity,
            savedStateRegistryOwner: SavedStateOwner,
            defaultArgs: Bundle?,
        ): ImageViewerComponent
    }
}
