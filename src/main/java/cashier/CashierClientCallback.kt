/*
 * Declares the events the cashier web view client reports to its host, such as page opens, mail
 * links, HTTP errors, external URLs and flow completion.
 */
package cashier

import android.net.MailTo
import android.net.Uri

interface CashierClientCallback {
    fun onMailTo(mailTo: MailTo)
    fun onTransactionOpened(id: String?)
    fun onContactsOpened()
    fun onCashierReturned()
    fun onComplete()
    fun onPageLoaded()
    fun onPageOpened(pageName: String)
    fun onHttpError(url: Uri, statusCode: Int)
    fun onExternalUrl(url: String)
}
