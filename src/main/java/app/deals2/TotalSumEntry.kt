package app.deals2

import app.ixnefen.DealEntry

/** The deals list's total row: the open deals' income and volume, formatted. */
data class TotalSumEntry(val income: String, val volume: String) : DealEntry {

    override val uuid: String
        get() = "TotalSumHolder"

    override fun viewType(): Int = 1
}
