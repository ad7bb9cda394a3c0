/*
 * Function object that forwards a clicked expiration selector item to the presenter, which selects
 * its expiration and closes the sheet.
 */
package com.lorremex.trading.modules.trading.bin.expiration.selector

import app.expiration.Expiration
import ui.selector.SelectorAdapterItem

internal class ExpirationItemClickReference(
    private val presenter: ExpirationPresenter
) : (SelectorAdapterItem<Expiration>) -> Unit {
    override fun invoke(item: SelectorAdapterItem<Expiration>) {
        presenter.onExpirationClick(item)
    }
}
