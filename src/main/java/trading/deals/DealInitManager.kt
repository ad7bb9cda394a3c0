/*
 * Tracks outstanding deal requests in a map from a numeric ref to a uuid, which stays empty until
 * a uuid is supplied. register adds asset-change and account-type listeners that clear the whole
 * map, so switching context drops every outstanding ref; unregisterListeners removes them and
 * drops the callback. markPendingRef and removeDeal notify the callback through Scheduler.post,
 * and each posted block reads the listener when it runs.
 */
package trading.deals

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.trading.assets.AssetChangeListener
import com.lorremex.trading.data.types.deal.Deal
import scheduler.Scheduler

class DealInitManager(private val tabManager: AssetSelectionManager,
                      private val accountTypeManager: AccountManager) {
    private var dealInitializeListener: DealInitializeListener? = null
    private val pendingRefs = mutableMapOf<Long, String>()

    private val accountTypeListener: AccountManager.TypeListener =
        object : AccountManager.TypeListener { override fun onTypeChanged(oldType: String?, newType: String) {
            clearPendingRefs()
        } }

    private val tabListener: AssetChangeListener = AssetChangeListener { _, _ ->
        clearPendingRefs()
    }

    fun register(dealInitializeListener: DealInitializeListener) {
        tabManager.addAssetChangeListener(tabListener)
        accountTypeManager.addTypeListener(accountTypeListener)
        this.dealInitializeListener = dealInitializeListener
    }

    fun addPendingUuid(ref: Long, uuid: String) {
        pendingRefs[ref] = uuid
    }

    fun markPendingRef(ref: Long) {
        // An empty string marks a ref that has no uuid yet; addPendingUuid with the same ref
        // overwrites it.
        pendingRefs[ref] = ""
        Scheduler.post {
            dealInitializeListener?.onDealPending()
        }
    }

    fun removeDeal(deal: Deal) {
        val value: MutableMap.MutableEntry<Long, String>? =
            pendingRefs.entries.find { (_, uuid) -> uuid == deal.uuid }
        if (value != null) {
            pendingRefs.remove(value.key)
        }
        // The check runs even when no entry matched, so removing an unknown deal from an empty map
        // still reports onDealsReady.
        if (hasNoPendingRefs()) {
            Scheduler.post {
                dealInitializeListener?.onDealsReady()
            }
        }
    }

    fun hasNoPendingRefs(): Boolean = pendingRefs.isEmpty()

    fun removePendingRef(ref: Long) {
        pendingRefs.remove(ref)
    }

    fun unregisterListeners() {
        dealInitializeListener = null
        accountTypeManager.removeTypeListener(accountTypeListener)
        tabManager.removeAssetChangeListener(tabListener)
    }

    fun clearPendingRefs() {
        pendingRefs.clear()
    }

}
