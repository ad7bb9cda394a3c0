/*
 * Wraps a DepositVO as one adapter row whose equality, hash and text form depend on both the VO
 * and the id.
 */
package cashier.deposit

import app.delegate.DelegateItem
import deposit.DepositVO

class DepositAmountAdapterItem(
    val vo: DepositVO,
    override val id: String = "DepositAmountAdapterItem"
) : DelegateItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DepositAmountAdapterItem

        if (vo != other.vo) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Combines the vo and id hashes with the usual 31 multiplier, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = vo.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "DepositAmountAdapterItem(vo=$vo, id=$id)"

    companion object
}
