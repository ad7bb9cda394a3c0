/*
 * Wraps the cashier deposit presenter's item-selection handler as a one-argument function, for
 * code expecting a plain click callback.
 */
package com.lorremex.trading.modules.brironia.deposit

import ui.amountpreset.AmountPresetAdapterItem

/** Function reference to [CashierDepositPresenter.onDepositItemSelected]. */
internal class AmountPresetClickHandler(
    private val receiver: CashierDepositPresenter
) : Function1<AmountPresetAdapterItem, Unit> {
  /**
   * Each tapped preset goes straight to the presenter.
   */
  override fun invoke(p1: AmountPresetAdapterItem): Unit = receiver.onDepositItemSelected(p1)
}
