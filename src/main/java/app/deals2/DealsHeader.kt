package app.deals2

import app.ixnefen.DealEntry
import com.lorremex.trading.R.string as ResourceIds5

data class DealsHeader(
    val text: Int,
    val headerId: String,

    ) : DealEntry {

    /**
     * Shared instances with fixed ids, so each header's uuid stays the same across list rebuilds.
     */
    companion object {
        val ACTIVE = DealsHeader(ResourceIds5.pelsaTiaHeader, "ACTIVE_HEADER_ID")
        val HISTORY = DealsHeader(ResourceIds5.historyDealsHeader, "HISTORY_HEADER_ID")
    }

    override val uuid: String
        get() = headerId

    override fun viewType(): Int {
        return 0
    }


}
