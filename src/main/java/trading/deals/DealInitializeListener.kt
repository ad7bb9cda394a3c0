/*
 * Callbacks fired when a deal turns pending or none remain.
 */
package trading.deals

interface DealInitializeListener {
    fun onDealsReady()

    fun onDealPending()
}
