package com.lorremex.trading.modules.lottery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a ticket type can be stored in a Bundle.
 */
@Parcelize
sealed class LotteryTicketType : Parcelable {

    data object Deactivated : LotteryTicketType()

    data object Active : LotteryTicketType()

    data class Activating(val isTicketsIssueActive: Boolean) : LotteryTicketType() {
        /** Whether tickets can still be bought, so that their price is worth telling. */
        fun hasPriceText(): Boolean = isTicketsIssueActive
    }
}
