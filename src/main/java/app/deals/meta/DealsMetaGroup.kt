/*
 * Lists three deal groups, each with a title string resource; declaration order sets each ordinal.
 */
package app.deals.meta

import com.lorremex.trading.R

enum class DealsMetaGroup(val titleResId: Int) {
    FTT(R.string.ftt_title),
    DRT(R.string.drt_title),
    CFD(R.string.cfd_title)
}
