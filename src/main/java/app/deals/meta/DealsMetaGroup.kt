package app.deals.meta

import com.lorremex.trading.R.string as StringIds

/**
 * The ordinal is used as the MetaGroupItem id and read back by index, so reordering entries
 * changes ids.
 */
enum class DealsMetaGroup(val titleResId: Int) {
    FTT(StringIds.ftt_title),
    DRT(StringIds.drt_title),
    CFD(StringIds.cfd_title)
}
