/*
 * Adapts the presenter's click handler into a function object that a selector adapter can call
 * with each tapped expiration item.
 */
package com.lorremex.trading.modules.trading.bin.expiration.selector

import app.expiration.Expiration
import ui.selector.SelectorAdapterItem

internal class ExpirationClickReference(
    private val presenter: ExpirationPresenter
) : (SelectorAdapterItem<Expiration>) -> Unit {
    override fun invoke(item: SelectorAdapterItem<Expiration>) {
        presenter.onExpirationClick(item)
    }
}
