/*
 * Opens the payment cashier preset to the amount the status calculator returns as deposits left
 * for vip status. Because it goes through the suspending openCashier, it resumes only after the
 * cashier intent has been started.
 */
package app.cashier

import app.status.StatusCalculator

import com.lorremex.trading.data.types.status.Status

internal class VipCashierOpener(
    private val cashierLauncher: CashierLauncher,
    private val statusDepositUseCase: StatusCalculator
) {
    suspend fun openVip(openFrom: String) {
        val depositAmount = statusDepositUseCase.calculateDepositsLeft(
            statusName = Status.Name.vip
        )

        cashierLauncher.openCashier(
            openFrom = openFrom,
            amount = depositAmount
        )
    }
}
