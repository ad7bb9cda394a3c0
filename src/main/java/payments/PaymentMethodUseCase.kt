package payments

import app.brironia.paymentmethod.PaymentMethod2
import app.brironia.paymentmethod.PaymentMethodCache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The payment method of the open deposit form: loads its attributes into the cashier's method
 * cache and tells its start amount, commission and payback. Written because no file holds it: the
 * members that belviTro.DepositViewModel calls.
 */
class PaymentMethodUseCase(private val paymentMethodCache: PaymentMethodCache) {

    private val paymentMethod = MutableStateFlow<PaymentMethod2?>(null)

    /** The loaded method; emits again when another method is loaded. */
    val paymentMethodFlow: Flow<PaymentMethod2> = paymentMethod.filterNotNull()

    suspend fun fetchPaymentMethod(countryIso: String, handler: String): Deferred<PaymentMethod2> {
        paymentMethodCache.loadAttributes(countryIso, handler)
        val method = PaymentMethod2(countryIso, handler, paymentMethodCache.attributesFor(countryIso, handler))
        paymentMethod.value = method
        return CompletableDeferred(method)
    }

    private fun requireMethod(): PaymentMethod2 = checkNotNull(paymentMethod.value) { "No payment method loaded" }

    /**
     * The amount the form starts with: the amount already chosen (from a previous method, or -1
     * for none) when the method accepts it, else the method's default preset, else its minimum.
     */
    fun getStatusNameForAmount(amount: Long): Long {
        val attributes = requireMethod().attributes
        if (amount in attributes.minDeposit..attributes.maxDeposit) return amount
        return attributes.presets.firstOrNull { it.isDefault }?.amount ?: attributes.minDeposit
    }

    /** The commission, a fraction of the amount. */
    fun getCommissionRate(): Double = requireMethod().attributes.getCommission()

    /** The payback, a fraction of the amount. */
    fun getPaybackRate(): Double = requireMethod().attributes.payback
}
