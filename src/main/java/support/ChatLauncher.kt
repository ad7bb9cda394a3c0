package support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.contacts2.ContactsRepository
import com.lorremex.trading.common.analitycs.AppAnalytics
import reporting.ErrorReporter

/**
 * Opens a conversation with support from the screen named by the source: the opening is tracked,
 * and the support chat (Zendesk messaging) opens where the remote config names its channel; without
 * one, the user's mail app starts a message to the support address with the source as its subject.
 */
class ChatLauncher(
    private val context: Context,
    private val appAnalytics: AppAnalytics,
    private val contactsRepository: ContactsRepository,
    private val zendeskMessagingUseCase: ZendeskMessagingUseCase,
) {
    fun launch(source: String) = openChat(source, emptyMap())

    /** As [launch], the message's body listing [metaFields] (e.g. the transaction it is about). */
    fun openChat(source: String, metaFields: Map<String, String> = emptyMap()) {
        appAnalytics.trackChatOpen(source)
        if (zendeskMessagingUseCase.isAvailable()) return zendeskMessagingUseCase.openChat(metaFields)
        val email = contactsRepository.getDefaultContacts().email
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_SUBJECT, source)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (metaFields.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, metaFields.entries.joinToString("\n") { (key, value) -> "$key: $value" })
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app to take the message: reported, and the screen stays as it is.
            ErrorReporter.report(e)
        }
    }
}
