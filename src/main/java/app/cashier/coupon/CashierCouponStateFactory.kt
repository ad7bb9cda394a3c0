/*
 * Builds coupon screen states from a code plus either bonus figures or an API error. Localized
 * texts are read once, when the factory is created. Money amounts go through the injected
 * formatter. Each of the three builders enables the activate button only when the code is not
 * empty.
 */
package app.cashier.coupon

import android.content.Context

import app.cookies.ApiErrorException
import app.money.MoneyFormatter
import com.lorremex.trading.R

internal class CashierCouponStateFactory(
    context: Context,
    private val moneyFormatter: MoneyFormatter,
) {
    /**
     * Format strings are resolved once here, and every later call reuses them through
     * String.format.
     */
    private val minDepositFormat = context.getString(R.string.couponMinDepositFormat)
    private val bonusFormat = context.getString(R.string.couponBonusFormat)
    private val defaultErrorText = context.getString(R.string.couponDefaultError)
    private val availableBonusText = context.getString(R.string.couponBonusAvailable)

    /**
     * With isBonusAvailable false and bonus 15, the bonus text is "+0%", the status text is empty
     * and the error text shows the formatted minimum deposit. When it is true, the bonus text is
     * "+15%", the status shows the available text and the error text is empty.
     */
    fun createActiveState(
        code: String,
        isBonusAvailable: Boolean,
        bonus: Long,
        minDeposit: Long,
    ): CashierCouponState {
        return CashierCouponNormalState(
            couponCode = code,
            isCouponActivated = true,
            isActivateButtonEnabled = code.isNotEmpty(),
            couponBonusText = bonus.formatBonusPercent(isBonusAvailable),
            couponDescriptionText = minDepositFormat.format(moneyFormatter.format(minDeposit)),
            couponStatusText = isBonusAvailable.bonusTextIfAvailable(),
            errorStatusText = isBonusAvailable.minDepositTextIfUnavailable(minDeposit)
        )
    }

    fun createInactiveState(code: String): CashierCouponState {
        return CashierCouponNormalState(
            couponCode = code,
            isCouponActivated = false,
            isActivateButtonEnabled = code.isNotEmpty(),
            couponBonusText = "",
            couponDescriptionText = "",
            couponStatusText = "",
            errorStatusText = ""
        )
    }

    /**
     * Uses the error's first message, or the default error text when that message is null.
     */
    fun createErrorState(code: String, error: ApiErrorException): CashierCouponState {
        return CashierCouponNormalState(
            couponCode = code,
            isCouponActivated = false,
            isActivateButtonEnabled = code.isNotEmpty(),
            couponBonusText = "",
            couponDescriptionText = "",
            couponStatusText = "",
            errorStatusText = error.firstErrorMessage ?: defaultErrorText,
        )
    }

    private fun Long.formatBonusPercent(isBonusAvailable: Boolean): String {
        return "+${if (isBonusAvailable) this else 0L}%"
    }

    private fun Boolean.bonusTextIfAvailable(): String {
        return if (this) availableBonusText else ""
    }

    private fun Boolean.minDepositTextIfUnavailable(minDeposit: Long): String {
        return if (this) "" else bonusFormat.format(moneyFormatter.format(minDeposit))
    }

    internal companion object
}
