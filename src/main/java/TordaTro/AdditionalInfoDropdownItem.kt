/*
 * Wraps one additional-info field as a delegate list entry whose id is itemId; two entries are
 * equal only when both itemId and the field value match.
 */
package TordaTro

import app.additionalinfo.AdditionalFieldVO
import app.delegate.DelegateItem

class AdditionalInfoDropdownItem(
    private val itemId:String,
    val additionalInfo: AdditionalFieldVO
): DelegateItem {
    override val id: String get() = itemId

    override fun toString(): String {
        return "CashierAdditionalInfoDropdownAdapterItem(id=$itemId, vo=$additionalInfo)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalInfoDropdownItem) return false

        if (itemId != other.itemId) return false
        if (additionalInfo != other.additionalInfo) return false

        return true
    }

    /**
     * Hashes the same two properties that equals compares, computed as 31 * itemId hash + field
     * hash.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + additionalInfo.hashCode()
        return result
    }
}
