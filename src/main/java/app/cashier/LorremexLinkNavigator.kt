package app.cashier

import deeplink.DeepLinkHandler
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

        linkObserver.handleLink(uri)
    }

    /** A finished payment shows the transactions, where the new one stands. */
    fun onPaymentCompleted() {
        openTransaction()
    }

    fun sendMail(mailTo: MailTo) {
        MailLauncher.launch(context, mailTo)
    }

    fun openContacts() {
        linkObserver.handleLink("lorremex://contacts")
    }

    companion object
}
