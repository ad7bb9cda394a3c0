/*
 * Keeps deals grouped by asset RIC and keyed by uuid, plus sets of listeners for each RIC.
 * loadAllDeals clears the store, then runs one coroutine per account type that pages through
 * fetchBatch and hands each deal to storeDeal, so a later deal with the same uuid replaces the
 * earlier one. Subclasses decide which account types are loaded and which stored deals dealsForRic
 * returns, through selectDeals. The key "nonric" acts as a wildcard: its listeners are added to
 * every RIC's listener set, and asking dealsForRic for it returns deals from all RICs.
 */
package trading.deals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import com.lorremex.trading.data.types.deal.Deal

abstract class DealCache<T : Deal> {

    // callbacks for single deal updates
    var dealCallback: ((Deal) -> Unit)? = null
    var fallbackDealCallback: ((Deal) -> Unit)? = null
        private set

    // callback for deal list updates
    var dealsListCallback: ((List<Deal>) -> Unit)? = null

    // maps a RIC to a map uuid -> Deal implementation (no duplicates)
    protected val dealsByRic = mutableMapOf<String, HashMap<String, T>>()

    // store a set of deal listeners indexed by their ric
    private val listenersByRic = mutableMapOf<String, HashSet<DealsManager.DealsListener<Deal>>>()

    protected abstract fun selectDeals(dealsById: Map<String, T>): Sequence<T>
    protected open fun accountTypes(): Set<String> = setOf("demo", "real")
    protected abstract suspend fun fetchBatch(
        accountType: String,
        batchKey: String?
    ): Pair<List<Deal>, String?>

    private suspend fun drainBatches(accountType: String) {
        // A null key asks for the first batch, and the loop ends only when fetchBatch returns a
        // null next key.
        var batchKey: String? = null
        do {
            // 1) fetch one batch
            val (deals, next) = fetchBatch(accountType, batchKey)

            // 2) store them
            deals.forEach { d -> storeDeal(d) }
            // 3) advance
            batchKey = next
        } while (batchKey != null)
    }

    suspend fun loadAllDeals(scope: CoroutineScope): List<T> {
        // Clearing first means deals from an earlier load that are no longer returned do not
        // survive.
        dealsByRic.clear()

        accountTypes()
            .map { type -> scope.launch { drainBatches(type) } }
            .joinAll()      // wait for the loop of every account type

        // Flattens every RIC's map, so no uuid repeats within a RIC and the order follows map
        // iteration.
        return dealsByRic.values
            .flatMap { it.values }

    }

    /**
     * Only RICs whose maps are already empty, for example after removeDeal, are dropped and
     * returned.
     */
    fun removeEmptyRics(): List<String> {
        val emptied = dealsByRic
            .filterValues { it.isEmpty() }
            .keys
            .toList()
        emptied.forEach { dealsByRic.remove(it) }
        return emptied
    }

    fun <D : Deal> containsDeal(deal: D): Boolean =
        dealsByRic[deal.assetRic]
            ?.containsKey(deal.uuid)
            ?: false

    fun <D : Deal> removeDeal(deal: D) {
        dealsByRic[deal.assetRic]?.remove(deal.uuid)
    }

    fun getListenersForRic(ric: String): Set<DealsManager.DealsListener<Deal>> =
        hashSetOf<DealsManager.DealsListener<Deal>>().apply {
            // add specific listeners
            listenersByRic[ric]?.let { addAll(it) }
            // add any generic listeners
            listenersByRic["nonric"]?.let { addAll(it) }
        }

    fun dealsForRic(ric: String): List<T> =
        dealsByRic
            .asSequence()
            .filter { ric == "nonric" || ric == it.key }
            .flatMap { selectDeals(it.value) }
            .toList()

    fun removeListener(listener: DealsManager.DealsListener<Deal>) {
        val iter = listenersByRic.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            val wasRemoved = entry.value.remove(listener)
            // A listener registered under several RICs is removed from each one, and a set left
            // empty drops its RIC key.
            if (wasRemoved && entry.value.isEmpty()) {
                iter.remove()
            }
        }
    }

    fun <D : Deal> storeDeal(deal: D) {
        // get-or-create the map for this RIC
        val byId = dealsByRic.getOrPut(deal.assetRic) { hashMapOf() }
        // insert or overwrite by uuid
        byId[deal.uuid] = deal as T
    }


    fun addListener(listener: DealsManager.DealsListener<Deal>, ric: String) {
        listenersByRic
            .getOrPut(ric) { hashSetOf() }
            .add(listener)
    }

    fun removeRicListener(listener: DealsManager.DealsListener<*>, ric: String) {
        listenersByRic[ric]?.let { listeners ->
            listeners.remove(listener as DealsManager.DealsListener<Deal>)
            // Drops the RIC key once its last listener is gone.
            if (listeners.isEmpty()) listenersByRic.remove(ric)
        }
    }
}
