/*
 * Section header entries for a deal list, each pairing a string resource with a fixed id that also
 * serves as its uuid.
 */
package app.deals2

import app.ixnefen.DealEntry
import com.lorremex.trading.R

data class DealsHeader(
    val text: Int,
    val headerId: String,

    ) : DealEntry {

    companion object {
        val ACTIVE = DealsHeader(R.string.pelsaTiaHeader, "ACTIVE_HEADER_ID")
        val HISTORY = DealsHeader(R.string.historyDealsHeader, "HISTORY_HEADER_ID")
    }

    override val uuid: String
        get() = headerId

    override fun viewType(): Int {
        return 0
    }


}
