// Stand-in for the Zendesk messaging SDK (not served; the files name it by these scrambled names): only
// the members the app calls. `connect` sets messaging up for a channel key (a blank key is refused, as
// the SDK refuses an unknown channel; before it, `instance()` is one that refuses a logout);
// `registerToken` logs in the user whom the backend's token (a JWT) names, `resetStatus` logs them
// out; `start` opens the conversation screen, a plain activity that shows the conversation's fields
// as the SDK would hand them to the agent, and reads the user's messages. No agent works here: an agent's
// reply comes only from a test's call (`reply`), and stays unread until the user opens the conversation.
package app.auth2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.setup.MessagingSetup
import app.state.LoginState
import com.google.gson.JsonParser
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ZendeskNetworkException

class ZendeskMessaging private constructor(val channelKey: String, val setup: MessagingSetup?) {

    private val messaging = Messaging()

    internal val loginStates = MutableSharedFlow<LoginState>(replay = 1)

    /** The token that the app logged its user in with last. */
    var pushToken: String? = null
        private set

    fun getMessaging(): Messaging = messaging

    fun registerToken(token: String): ConnectResult {
        pushToken = token
        val payload = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
        val userId = JsonParser.parseString(payload).asJsonObject.get("sub").asString
        messaging.userId = userId
        loginStates.tryEmit(LoginState.Success(LoginState.User(userId)))
        return ConnectResult.Success
    }

    fun resetStatus(): ConnectResult {
        if (setup == null) return ConnectResult.Failure(ZendeskNetworkException("Messaging is not connected"))
        messaging.userId = null
        return ConnectResult.Success
    }

    class Messaging {
        /** The user logged in to the conversations. */
        var userId: String? = null
            internal set

        /** The fields that the next conversation carries. */
        var metaFields: Map<String, String> = emptyMap()
            private set

        fun setMetaFields(fields: Map<String, String>) {
            metaFields = fields
        }

        fun start(activity: Activity) {
            userId?.let { unread.remove(it) }
            activity.startActivity(Intent(activity, MessagingActivity::class.java).putExtra(FIELDS, HashMap(metaFields)))
        }

        fun getUnreadMessageCount(): Int = userId?.let { unread[it] } ?: 0
    }

    companion object itemsAlpha {
        const val FIELDS = "zendesk.messaging.fields"

        private var current: ZendeskMessaging? = null

        private val notConnected = ZendeskMessaging("", null)

        /** The agents' replies that each user (by id) has not read yet. */
        private val unread = ConcurrentHashMap<String, Int>()

        /** An agent replies in the conversation of the user [userId]. */
        fun reply(userId: String) {
            unread.merge(userId, 1, Int::plus)
        }

        fun instance(): ZendeskMessaging = current ?: notConnected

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
