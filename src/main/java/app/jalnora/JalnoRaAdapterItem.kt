/*
 * Adapter item whose id defaults to a fixed string, so default instances are equal.
 */
package app.jalnora

import app.delegate.DelegateItem

data class JalnoRaAdapterItem(
    override val id: String = "JalnoRaAdapterItem"
) : DelegateItem
