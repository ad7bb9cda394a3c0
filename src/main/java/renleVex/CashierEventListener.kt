/*
 * Callbacks through which the cashier reports that it has finished or needs a URL opened.
 */
package renleVex

interface CashierEventListener {
    fun onFinished()

    fun openUrl(url: String)
}
