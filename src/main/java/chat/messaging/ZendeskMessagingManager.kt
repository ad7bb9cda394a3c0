/*
 * Connects the messaging SDK using a channel key and two brand colors from resources, then lets
 * callers start a conversation, register a push token and watch login state. isInitialized reports
 * whether a connect call has succeeded. Connect and token-registration failures are thrown as
 * ZendeskMessagingException, while login errors are only logged. The chatbot token is fetched
 * again for every start and every push registration.
 */
package chat.messaging

import android.app.Activity
import android.content.Context
import com.lorremex.trading.R
import app.auth2.ConnectResult
import app.auth2.ZendeskMessaging
import app.auth2.observe
import app.predictions.mapping.MessagingConfig
import app.setup.MessagingSetup
import app.state.LoginState
import chat.messaging.PredictionScreenState as NotificationCountRepository
import diagnostics.Diagnostics

class ZendeskMessagingManager(
  private val context: Context,
  private val chatbotTokenUseCase: app.chatbot.ChatbotTokenUseCase,
  private val chatUserInfoProvider: app.info.AppInfo,
  private val zendeskMessagingMetaFieldsProvider: zendesk.meta.MetaFieldsBuilder,
  private val zendeskMessagingNotificationCountRepository: NotificationCountRepository
) {
  /**
   * Set only after a successful connect. Nothing here clears it, so a later failed initialize
   * leaves it true.
   */
  private var initialized = false

  fun isInitialized(): Boolean = initialized

  suspend fun startMessaging(activity: Activity, extraMetaFields: Map<String, String>) {
    // Combines app user info, a newly fetched chatbot token and the caller's extras; they are set
    // on the SDK before start is called.
    val metaFields = zendeskMessagingMetaFieldsProvider.build(
      chatUserInfoProvider,
      chatbotTokenUseCase.fetchToken(),
      extraMetaFields
    )
    ZendeskMessaging.itemsAlpha.instance().getMessaging().setMetaFields(metaFields)
    ZendeskMessaging.itemsAlpha.instance().getMessaging().start(activity)
  }

  suspend fun observeLoginState() {
    // Suspends while the flow emits. Success updates the notification count for the logged-in id;
    // errors are logged, not rethrown.
    observe(ZendeskMessaging.itemsAlpha.instance()).collect { loginState ->
      when (loginState) {
        is LoginState.Success -> {
          zendeskMessagingNotificationCountRepository.updateCount(loginState.data.id)
        }
        is LoginState.Error -> {
          Diagnostics.logger.logError(
            ZendeskMessagingException("Zendesk Messaging login error", loginState.error)
          )
        }
      }
    }
  }

  suspend fun initialize(channelKey: String) {
    val messagingConfig = MessagingConfig(
      primaryColor = context.getColor(R.color.messaging_primary),
      secondaryColor = context.getColor(R.color.messaging_secondary)
    )
    // Failure throws with the SDK error as cause and leaves the flag unchanged.
    when (val loginState =
      ZendeskMessaging.itemsAlpha.connect(context, channelKey, MessagingSetup(colors = messagingConfig))) {
      is ConnectResult.Success -> {
        initialized = true
        return
      }
      is ConnectResult.Failure -> {
        throw ZendeskMessagingException("Zendesk Messaging init error", loginState.error)
      }
    }
  }

  suspend fun registerPushToken() {
    val token = chatbotTokenUseCase.fetchToken()
    val result = ZendeskMessaging.itemsAlpha.instance().registerToken(token)
    // Only failure is acted on; any other result returns normally.
    if (result is ConnectResult.Failure) {
      throw ZendeskMessagingException("Zendesk Messaging init error", result.error)
    }
  }
}
