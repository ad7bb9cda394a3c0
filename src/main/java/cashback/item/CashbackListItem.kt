/*
 * List entry with a fixed default id; contentType and key use Identifiable's defaults.
 */
package cashback.item

import app.compose.ext.Identifiable

internal data class CashbackListItem(
    override val id: String = "CashbackItem"
) : Identifiable {

    override val contentType: String
        get() = super.contentType

    override val key: String
        get() = super.key
}
