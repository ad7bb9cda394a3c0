/*
 * Immutable display model for a status section: glow and icon resources, a title, optional premium
 * details, state, expiration, deposit and turnover progress, and nested item models.
 */
package app.status2

import app.compose.ext.Identifiable
import app.text.TextSource
import app.ui.UiModel

data class StatusSectionVO(
    override val id: String = "StatusSection",
    val statusGlowRes: Int,
    val statusIconRes: Int,
    val statusTitle: TextSource,
    val statusInfo: StatusInfo?,
    val statusState: StatusState?,
    val expiration: Expiration?,
    val depositProgress: Progress?,
    val turnoverProgress: Progress?,
    val analyticsInfo: String? = null,
    val statusInfoVOs: List<UiModel>,
    val isUnlockBannerVisible: Boolean,
) : Identifiable {

    data class Expiration(
        val date: String,
        val isExtended: Boolean,
    )

    enum class StatusState { UNLOCKED, CURRENT }

    sealed interface StatusInfo {

        data class Premium(
            val statusTitle: TextSource,
            val monthlyCashbackPercent: String,
            val depositAmount: Long,
            val depositAmountForTwoMonths: Long,
        ) : StatusInfo
    }

    data class Progress(
        val type: Type,
        val currentAmount: Long,
        val totalAmount: Long,
    ) {
        /**
         * Not clamped: 120 of 100 gives -20.
         */
        val remainingAmount: Long
            get() = totalAmount - currentAmount

        /**
         * Computed in float and not clamped, so 30 of 120 gives 0.25, 150 of 100 gives 1.5, and a
         * zero total yields NaN or Infinity.
         */
        val progressRatio: Float
            get() = currentAmount.toFloat() / totalAmount.toFloat()

        enum class Type { DEPOSIT, TURNOVER }
    }
}
