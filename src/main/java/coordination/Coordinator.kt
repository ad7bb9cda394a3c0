package coordination

import com.google.firebase.messaging.RemoteMessage

/**
 * Handles one kind of push message. The messaging service hands a message to the first
 * coordinator whose [canHandle] accepts it.
 */
interface Coordinator {
    fun canHandle(remoteMessage: RemoteMessage): Boolean

    fun handle(remoteMessage: RemoteMessage)
}
