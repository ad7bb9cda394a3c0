/*
 * Payment method entry for a delegate-based list. It has value equality and a hash over id, text,
 * imageUrl and category, so two items with the same fields compare equal.
 */
package app.paymentmethod

import app.delegate.DelegateItem

class PaymentMethodItem(
    override val id: String,
    val text: String,
    val imageUrl: String?,
    val category: String
) : DelegateItem {

    /**
     * These three overrides only forward to the DelegateItem defaults, so the equals below does
     * not change their behaviour here.
     */
    override fun isSameItem(other: DelegateItem) = super.isSameItem(other)

    override fun isContentEqual(other: DelegateItem) = super.isContentEqual(other)

    override fun changePayload(other: DelegateItem): Any? = super.changePayload(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodItem) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (imageUrl != other.imageUrl) return false
        if (category != other.category) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination in field order, matching the fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        // A null imageUrl adds 0, which keeps the hash consistent with equals when both image URLs
        // are null.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentMethodAdapterItem(" +
                "id=$id, " +
                "text=$text, " +
                "imageUrl=$imageUrl, " +
                "category=$category" +
                ")"
    }
}
