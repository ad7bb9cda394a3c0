/*
 * Three display states of the cashback item, each exposing a badge and a balance.
 */
package cashback.item

import app.ui.badge.BadgeStyle

sealed interface CashbackItemUiState {

    val badge: BadgeStyle?
    val balance: Long

    data class Locked(
        override val badge: BadgeStyle?,
        val cashbackPercent: String
    ) : CashbackItemUiState {
        /**
         * Locked carries no balance field, so it always reports 0.
         */
        override val balance: Long
            get() = 0
    }

    data class Tomorrow(
        override val badge: BadgeStyle?,
        override val balance: Long,
        val endTimeMs: Long
    ) : CashbackItemUiState

    data class Today(
        override val badge: BadgeStyle?,
        override val balance: Long
    ) : CashbackItemUiState
}
