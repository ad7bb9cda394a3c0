/*
 * Declares the callbacks a payment web view raises for finished loads, mailto links, URL loads,
 * URL changes and close.
 */
package payment.provider

import android.net.MailTo

interface PaymentWebViewListener {
    fun onLoadingFinished()
    fun onMailTo(mailTo: MailTo)
    fun onLoadUrl(url: String)
    fun onUrlChanged(url: String)
    fun onClose()
}
