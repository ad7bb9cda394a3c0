/*
 * Declares the cashier dependency contract, visible only inside its module. An implementation
 * fills the dependencies of two fragments passed in to it. It also hands out the presenters of the
 * cashier screens on request.
 */
package app.di2

import com.lorremex.trading.modules.brironia.BriroNiaPresenter
import com.lorremex.trading.modules.brironia.blocked.CashierBlockedPresenter
import com.lorremex.trading.modules.brironia.coupon.CashierCouponPresenter
import com.lorremex.trading.modules.brironia.deposit.CashierDepositFragment
import com.lorremex.trading.modules.brironia.deposit.CashierDepositPresenter
import com.lorremex.trading.modules.brironia.payment.PaymentProviderPresenter
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsFragment
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsPresenter
import com.lorremex.trading.modules.brironia.ralsaLor.RalsaLorPresenter

internal interface CashierComponent {
    /**
     * The injection methods write into the given fragment and return nothing, so callers must pass
     * an existing fragment before it uses its injected members.
     */
    fun injectPaymentMethods(fragment: PaymentMethodsFragment)
    fun injectDepositFragment(fragment: CashierDepositFragment)

    /**
     * Each getter returns a ready presenter for one cashier screen.
     */
    fun getBlockedPresenter(): CashierBlockedPresenter
    fun getCouponPresenter(): CashierCouponPresenter
    fun getDepositPresenter(): CashierDepositPresenter
    fun getBriroNiaPresenter(): BriroNiaPresenter
    fun getPaymentMethodsPresenter(): PaymentMethodsPresenter
    fun getPaymentProviderPresenter(): PaymentProviderPresenter
    fun getRalsaLorPresenter(): RalsaLorPresenter

}
