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
 * and the user's mail app starts a message to the support address with the source as its subject.
 */
class ChatLauncher(
    private val context: Context,
    private val appAnalytics: AppAnalytics,
    private val contactsRepository: ContactsRepository,
) {
    fun launch(source: String) {
        appAnalytics.trackChatOpen(source)
        val email = contactsRepository.getDefaultContacts().email
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_SUBJECT, source)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app to take the message: reported, and the screen stays as it is.
            ErrorReporter.report(e)
        }
    }
}
