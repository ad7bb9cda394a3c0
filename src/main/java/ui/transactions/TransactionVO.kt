/*
 * Holds one transaction row: the source Transaction next to already formatted display strings, a
 * type icon, a status icon value with its color, and optional bonus texts, reporting view type 0
 * as opposed to 1 for EmptyTransactionsVO. equals, hashCode and toString cover all twelve
 * properties, giving value semantics like a data class.
 */
package ui.transactions

import android.graphics.drawable.Drawable

import com.lorremex.trading.data.types.Transaction

import app.transaction.ui.Identifiable

class TransactionVO(
    id: String,
    transaction: Transaction,
    typeIcon: Drawable,
    type: String,
    handlerName: String,
    amount: String,
    date: String,
    createdAt: Long,
    statusIcon: Int,
    statusIconColor: Int,
    bonusAmount: String?,
    bonusPercent: String?
): Identifiable {
    override val id: String = id
    val transaction: Transaction = transaction
    val typeIcon: Drawable = typeIcon
    val type: String = type
    val handlerName: String = handlerName
    val amount: String = amount
    val date: String = date
    /**
     * The raw timestamp is kept apart from the formatted date string, so it can be used without
     * parsing that text.
     */
    val createdAt: Long  = createdAt
    val statusIcon: Int = statusIcon
    val statusIconColor: Int = statusIconColor
    /**
     * Both bonus texts may be null, and null is handled explicitly in hashCode.
     */
    val bonusAmount: String? = bonusAmount
    val bonusPercent: String? = bonusPercent

    override val viewType: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and also any subclass, which an is check would accept.
        if (javaClass != other?.javaClass) return false

        other as TransactionVO

        if (id != other.id) return false
        if (transaction != other.transaction) return false
        if (typeIcon != other.typeIcon) return false
        if (type != other.type) return false
        if (handlerName != other.handlerName) return false
        if (amount != other.amount) return false
        if (date != other.date) return false
        if (createdAt != other.createdAt) return false
        if (statusIcon != other.statusIcon) return false
        if (statusIconColor != other.statusIconColor) return false
        if (bonusAmount != other.bonusAmount) return false
        if (bonusPercent != other.bonusPercent) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in the same order equals checks them, multiplying the running value
        // by 31 before adding the next hash.
        var result = id.hashCode()
        result = 31 * result + transaction.hashCode()
        result = 31 * result + typeIcon.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + handlerName.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + statusIcon.hashCode()
        result = 31 * result + statusIconColor.hashCode()
        // A null bonus text adds 0, so the result is just 31 times the previous value.
        result = 31 * result + (bonusAmount?.hashCode()?: 0)
        result = 31 * result + (bonusPercent?.hashCode()?: 0)
        return result
    }

    override fun toString(): String {
        return "TransactionVO(id=$id, transaction=$transaction, typeIcon=$typeIcon, type=$type, handlerName=$handlerName, amount=$amount, date=$date, createdAt=$createdAt, statusIcon=$statusIcon, statusIconColor=$statusIconColor, bonusAmount=$bonusAmount, bonusPercent=$bonusPercent)"
    }

}
