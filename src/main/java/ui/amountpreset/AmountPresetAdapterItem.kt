/*
 * Wraps a payment preset as an item for delegate lists and grids, spanning one unit by default.
 */
package ui.amountpreset

import deposit.PaymentPresetVO
import app.delegate.DelegateItem
import grid.GridItem

data class AmountPresetAdapterItem(
    override val id: String,
    val vo: PaymentPresetVO,
    override val spanSize: Int = 1
) : DelegateItem, GridItem
