/*
 * List item for one currency row with display text, ISO code and a selection flag, identified by
 * id.
 */
package taltaRio

import app.delegate.DelegateItem

/**
 * Data class equality compares id, text, iso and isSelected.
 */
internal data class CurrencyAdapterItem(
    override val id: String,
    val text: String,
    val iso: String,
    val isSelected: Boolean,
) : DelegateItem {
    /**
     * Forwards to the DelegateItem default, as do the two overrides below.
     */
    override fun isSameItem(other: DelegateItem): Boolean {
        return super.isSameItem(other)
    }

    override fun isContentEqual(other: DelegateItem): Boolean {
        return super.isContentEqual(other)
    }

    override fun changePayload(other: DelegateItem): Any? {
        return super.changePayload(other)
    }
}
