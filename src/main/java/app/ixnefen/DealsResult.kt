package app.ixnefen

import app.deals2.DealsHeader

/**
 * The rows the deals list shows, in order: the active deals under their header, then the closed
 * ones under theirs. Empty until the first list arrives. The deals sync fills one as its store
 * (active rows with [add], closed ones with [addClosedRow] and [addRowItem]) and hands out a
 * [snapshot] of it to the list.
 */
class DealsResult(private val items: List<DealEntry> = emptyList()) {

    private val active = mutableListOf<DealEntry>()
    private val history = mutableListOf<DealEntry>()

    fun size(): Int = items.size

    operator fun get(index: Int): DealEntry = items[index]

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    /** The stored rows, active ones first. */
    fun getEntries(): List<DealEntry> = active + history

    fun findByUuid(uuid: String): DealEntry? = getEntries().firstOrNull { it.uuid == uuid }

    /** The active rows whose deal has closed. */
    val closedItems: List<DealRowItem>
        get() = active.filterIsInstance<DealRowItem>().filter { it.state.dealState is ClosedDealState }

    /** An active deal's row, after the other active rows. */
    fun add(entry: DealEntry) {
        active += entry
    }

    /** A closed deal's row, at the top of the history. */
    fun addClosedRow(entry: DealEntry) {
        history.add(0, entry)
    }

    /** A history row, after the other history rows. */
    fun addRowItem(entry: DealEntry) {
        history += entry
    }

    fun replace(old: DealEntry, new: DealEntry) {
        active.indexOf(old).takeIf { it >= 0 }?.let { active[it] = new; return }
        history.indexOf(old).takeIf { it >= 0 }?.let { history[it] = new }
    }

    fun remove(entry: DealEntry) {
        active.remove(entry)
        history.remove(entry)
    }

    fun clear() {
        active.clear()
        history.clear()
    }

    fun reset() = clear()

    /** The list as shown now: each non-empty section under its header. */
    fun snapshot(): DealsResult = DealsResult(
        section(DealsHeader.ACTIVE, active) + section(DealsHeader.HISTORY, history),
    )

    private fun section(header: DealsHeader, rows: List<DealEntry>): List<DealEntry> =
        if (rows.isEmpty()) emptyList() else listOf(header) + rows
}
