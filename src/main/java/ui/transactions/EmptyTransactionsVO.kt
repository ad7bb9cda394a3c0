/*
 * A single placeholder list item for an empty transaction list, carrying the stub text and color
 * filter to display and reporting view type 1. Equality and hashing use only those two values.
 */
package ui.transactions

import android.graphics.ColorFilter

import app.transaction.ui.Identifiable

class EmptyTransactionsVO(stubText: String, colorFilter: ColorFilter): Identifiable {

    /**
     * Every instance reports this same fixed id, so id alone never tells two placeholders apart.
     */
    private val transactionId: String =  "empty_transaction"

    val stubText: String = stubText
    val colorFilter: ColorFilter = colorFilter

    companion object {
        /**
         * Nothing in this class reads this count.
         */
        const val STUB_ROWS: Int = 8
    }

    override val id: String
        get() = transactionId

    override val viewType: Int
        get() = 1

    /**
     * id is left out because it is constant for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyTransactionsVO) return false

        val that: EmptyTransactionsVO = other

        if (stubText != that.stubText) return false
        if (colorFilter != that.colorFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stubText.hashCode()
        result = 31 * result + colorFilter.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmptyTransactionsVO(stubText=$stubText, colorFilter=$colorFilter)"
    }
}
