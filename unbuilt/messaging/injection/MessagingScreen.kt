package messaging.injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * Interface used to bind a [MessagingActivity].
 */
interface MessagingScreen {

    /**
     * Factory interface creating a [MessagingScreen] for the given activity.
     */
    interface Factory {
        /**
         * The activity and its saved-state owner are passed separately. defaultArgs may be null.
         */
        fun create(
            activity: AppCompatActivity,
            savedStateRegistryOwner: LifecycleOwner,
            defaultArgs: Bundle?
        ): MessagingScreen
    }

    /**
     * Binds the given [MessagingActivity].
     */
    fun bind(messagingActivity: MessagingActivity)
}
