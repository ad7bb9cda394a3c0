package app.provider

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import savedstate.SavedStateOwner
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment

/**
 * The component interface to provide access to injections available in `ConversationFragment`.
 */
interface ConversationComponent {

    /**
     * Call this before the fragment reads any injected member.
     */
    fun inject(fragment: ConversationFragment)

    /**
     * The factory to create the [ConversationComponent].
     */
    interface Factory {
        // defaultArgs may be null. A new component is created for each activity and saved-state
        // owner passed in.
        fun create(
            activity: AppCompatActivity,
            savedStateRegistryOwner: SavedStateOwner,
            defaultArgs: Bundle?,
        ): ConversationComponent
    }
}
