package mail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import reporting.ErrorReporter

/** Starts a message in the user's mail app to [receiver], with the given subject and body. */
object MailLauncher {
    fun launch(context: Context, receiver: String, title: String, message: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$receiver"))
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app to take the message: reported, and the screen stays as it is.
            ErrorReporter.report(e)
        }
    }
}
