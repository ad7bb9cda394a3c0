/*
 * Picks the view-holder method for a deals list row by the row's class, casting the holder to the
 * type that class is laid out with. bind does a full bind, while bindPayloads serves partial
 * updates for the three active deal kinds and falls back to bind for every other row.
 */
package app.ixnefen

import app.deals2.ActiveBinDealVo
import app.deals2.ActiveCfdDealVo
import app.deals2.ActiveTournamentDealVo
import app.deals2.DealsHeader
import app.deals2.HistoryDealVo
import app.deals2.TotalSumEntry
import app.ixnefen.DealViewHolders.DealsTitleViewHolder
import ui.deals.ActiveCfdDealViewHolder
import ui.deals.ActiveDealViewHolder
import ui.deals.DealViewHolder
import ui.deals.DealsHeaderViewHolder
import ui.deals.HistoryDealViewHolder

/** Binds a deals list row to the holder of its view type: in full, or only what changes. */
internal object DealViewBinder {

    /**
     * The holder must be the type that matches the item's view type, or the cast throws
     * ClassCastException; a row of an unlisted class binds nothing.
     */
    fun bind(item: DealEntry, holder: DealViewHolder) {
        when (item) {
            is DealsHeader -> (holder as DealsHeaderViewHolder).bind(item)
            is TotalSumEntry -> (holder as DealsTitleViewHolder).bind(item)
            is ActiveBinDealVo -> (holder as ActiveDealViewHolder).bindActiveBin(item)
            is ActiveTournamentDealVo -> (holder as ActiveDealViewHolder).bindClosedTournament(item)
            is ActiveCfdDealVo -> (holder as ActiveCfdDealViewHolder).bind(item)
            is HistoryDealVo -> (holder as HistoryDealViewHolder).bind(item)
        }
    }

    fun bindPayloads(item: DealEntry, holder: DealViewHolder) {
        when (item) {
            is ActiveBinDealVo -> (holder as ActiveDealViewHolder).bindClosedBin(item)
            is ActiveTournamentDealVo -> (holder as ActiveDealViewHolder).bindActiveTournament(item)
            is ActiveCfdDealVo -> (holder as ActiveCfdDealViewHolder).bindClosed(item)
            else -> bind(item, holder)
        }
    }
}
