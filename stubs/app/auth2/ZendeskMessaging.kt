// Stand-in for the Zendesk messaging SDK (not served; the files name it by these scrambled names): only
// the members the app calls. `connect` sets messaging up for a channel key (a blank key is refused, as
// the SDK refuses an unknown channel); `start` opens the conversation screen, a plain activity that
// shows the conversation's fields as the SDK would hand them to the agent; no conversation is carried,
// so no user logs in and no message stays unread. Push tokens are kept, not sent.
package app.auth2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.setup.MessagingSetup
import app.state.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ZendeskNetworkException

class ZendeskMessaging private constructor(val channelKey: String, val setup: MessagingSetup) {

    private val messaging = Messaging()

    internal val loginStates = MutableSharedFlow<LoginState>()

    /** The push token that the app registered last. */
    var pushToken: String? = null
        private set

    fun getMessaging(): Messaging = messaging

    fun registerToken(token: String): ConnectResult {
        pushToken = token
        return ConnectResult.Success
    }

    class Messaging {
        /** The fields that the next conversation carries. */
        var metaFields: Map<String, String> = emptyMap()
            private set

        fun setMetaFields(fields: Map<String, String>) {
            metaFields = fields
        }

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MessagingActivity::class.java).putExtra(FIELDS, HashMap(metaFields)))
        }

        /** No agent answers the stand-in's conversations, so nothing is ever unread. */
        fun getUnreadMessageCount(): Int = 0
    }

    companion object itemsAlpha {
        const val FIELDS = "zendesk.messaging.fields"

        private var current: ZendeskMessaging? = null

        fun instance(): ZendeskMessaging = checkNotNull(current) { "Zendesk messaging is not connected" }

        suspend fun connect(context: Context, channelKey: String, setup: MessagingSetup): ConnectResult {
            if (channelKey.isBlank()) return ConnectResult.Failure(ZendeskNetworkException("Unknown messaging channel"))
            current = ZendeskMessaging(channelKey, setup)
            return ConnectResult.Success
        }
    }
}

sealed class ConnectResult {
    object Success : ConnectResult()
    class Failure(val error: Throwable) : ConnectResult()
}

/** The user's login states on [zendesk]'s messaging. */
fun observe(zendesk: ZendeskMessaging): Flow<LoginState> = zendesk.loginStates

/** The conversation screen: its fields, one a line. */
class MessagingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val fields = intent.getSerializableExtra(ZendeskMessaging.FIELDS) as? Map<String, String>
        setContentView(TextView(this).apply { text = fields.orEmpty().entries.joinToString("\n") { "${it.key}: ${it.value}" } })
    }
}
