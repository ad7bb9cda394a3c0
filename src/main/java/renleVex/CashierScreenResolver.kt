/*
 * Chooses the first cashier screen from the opening arguments, checking the deposit block before
 * looking at the arguments at all.
 */
package renleVex

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.cashier.CashierOpeningArguments
import cashier.blocking.DepositBlockingChecker

class CashierScreenResolver(private val cashierBlockedConfig: DepositBlockingChecker) {
    /**
     * Order matters: provider info wins over any action, so arguments carrying both open the
     * provider screen, while payout and unknown actions throw.
     */
    private fun resolveScreen(arguments: CashierOpeningArguments): FragmentScreen {
        if (arguments.paymentProviderInfo != null) return PaymentProviderScreen(arguments.paymentProviderInfo)

        if (arguments.action == "payment_action") return PaymentMethodsScreen(arguments.amount, arguments.couponCode)

        if (arguments.action == "payout_action") throw IllegalStateException("Native Withdraw is unsupported action")

        throw IllegalStateException("Unsupported action: ${arguments.action}")
    }

    /**
     * When deposits are blocked, resolveScreen is skipped, so unsupported actions do not throw
     * then.
     */
    fun getScreen(arguments: CashierOpeningArguments): FragmentScreen =
        if (cashierBlockedConfig.isDepositBlocked()) CashierBlockedScreen() else resolveScreen(arguments)

}
