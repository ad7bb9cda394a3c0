package app.cashier

import app.deeplink.DeepLinkHandler
import android.content.Context
import android.net.MailTo
import android.net.Uri
import app.money.MailLauncher

class LorremexLinkNavigator(
    private val context: Context,
    private val linkObserver: DeepLinkHandler,
) {

    fun openTransaction(id: String? = null) {
        val uri = Uri.Builder()
            .scheme("lorremex")
            .authority("transactions")
            .apply {
                if (id != null) {
                    appendQueryParameter("id", id)
                }
            }
            .toString()

        linkObserver.openLink(uri)
    }

    fun sendMail(mailTo: MailTo) {
        MailLauncher.launch(context, mailTo)
    }

    fun openContacts() {
        linkObserver.openLink("lorremex://contacts")
    }

    companion object
}
