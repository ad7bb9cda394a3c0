/*
 * Holds one header row's id, its displayed text and its color as an Int.
 */
package app.header

import app.delegate.DelegateItem

data class HeaderAdapterItem(
    override val id: String,
    val text: String,
    val color: Int
) : DelegateItem
