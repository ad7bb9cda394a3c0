package support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.modules.support.chatbot.ChatbotActivity

/**
 * Opens a conversation with support from the screen named by the source: the opening is tracked,
 * and the support chat (Zendesk messaging) opens where the remote config names its channel; without
 * one, the support chatbot opens, given the caller's meta fields in its "meta_fields" extra.
 */
class ChatLauncher(
    private val context: Context,
    private val appAnalytics: AppAnalytics,
    private val zendeskMessagingUseCase: ZendeskMessagingUseCase,
) {
    fun launch(source: String) = openChat(source, emptyMap())

    /** As [launch], the chat carrying [metaFields] (e.g. the transaction it is about). */
    fun openChat(source: String, metaFields: Map<String, String> = emptyMap()) {
        appAnalytics.trackChatOpen(source)
        if (zendeskMessagingUseCase.isAvailable()) return zendeskMessagingUseCase.openChat(metaFields)
        val extras = Bundle().apply { metaFields.forEach { (key, value) -> putString(key, value) } }
        context.startActivity(
            Intent(context, ChatbotActivity::class.java)
                .putExtra("meta_fields", extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
