/*
 * Works out whether a stored deposit can be offered for repeat and exposes the result as a
 * property and a shared flow. refreshRepeatableDepositInfo loads the stored transaction, then
 * loadRepeatableDepositInfo checks its country, finds a usable payment method among that country's
 * groups, and loads the method's attributes. Any failed check or lookup ends the chain with null.
 * The property is delegated to the mutable shared flow, which getRepeatableDepositInfoFlow hands
 * out read-only.
 */
package app.brironia.ralsalor

import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.observableWithInitial
import cashiercountry.BriroNiaCountryRepository
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.paymentmethod.PaymentMethodsRepository
import kotlinx.coroutines.flow.SharedFlow
import com.lorremex.trading.data.rest.api.response.PaymentMethod
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes
import com.lorremex.trading.data.rest.api.response.jsonapi.hasDropdownOptions
import com.lorremex.trading.data.types.DepositTransaction

class RepeatableDepositCoordinator(
    private val briroNiaCountryRepository: BriroNiaCountryRepository,
    private val repeatableTransactionRepository: RepeatableTransactionHolder,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paymentMethodRepository: PaymentMethodCache,
) {
    private val mutableRepeatableDepositInfoFlow = createSharedFlowWithDefaultBuffer<RepeatableDepositInfo?>()
    private val repeatableDepositInfoFlow: SharedFlow<RepeatableDepositInfo?> = mutableRepeatableDepositInfoFlow

    /**
     * Starts as null and has a private setter, so only refreshRepeatableDepositInfo changes it.
     */
    var repeatableDepositInfo: RepeatableDepositInfo? by mutableRepeatableDepositInfoFlow.observableWithInitial(null)
        private set

    private suspend fun getPaymentMethodForDeposit(
        depositTransaction: DepositTransaction,
    ): PaymentMethod? {
        val country = depositTransaction.countryIso.orEmpty()
        val group = fetchPaymentGroups(country)
        return findAvailableMethod(group, depositTransaction.handlerName)
    }

    // Loads the country's payment methods first, then flattens the cached groups.
    private suspend fun fetchPaymentGroups(country: String): List<PaymentMethod> {
        paymentMethodsRepository.fetchPaymentMethods(country)
        return paymentMethodsRepository.cachedPaymentGroups(country).flatMap { paymentMethodsGroup ->
            paymentMethodsGroup.methods
        }
    }

    private suspend fun getPaymentMethodAttributes(depositTransaction: DepositTransaction): PaymentMethodAttributes? {
        paymentMethodRepository.loadAttributes(
            countryIso = depositTransaction.countryIso.orEmpty(),
            systemMethod = depositTransaction.handlerName
        )

        // Attributes that have dropdown options are turned into null, which makes
        // loadRepeatableDepositInfo return null for that deposit.
        return paymentMethodRepository.attributesFor(
            countryIso = depositTransaction.countryIso.orEmpty(),
            systemMethod = depositTransaction.handlerName
        ).takeUnless { it.hasDropdownOptions() }
    }

    private suspend fun loadRepeatableDepositInfo(
        repeatableDepositTransaction: DepositTransaction?,
    ): RepeatableDepositInfo? {
        if (repeatableDepositTransaction == null) return null
        // A deposit whose country differs from the repository's current countryIso is not offered
        // for repeat.
        if (repeatableDepositTransaction.countryIso != briroNiaCountryRepository.countryIso) return null

        // The method lookup runs before the attributes load, so an unknown or under-maintenance
        // method skips the attribute fetch entirely.
        val paymentMethod =
            getPaymentMethodForDeposit(repeatableDepositTransaction) ?: return null

        val repeatableDepositTransactionInfo =
            getPaymentMethodAttributes(repeatableDepositTransaction) ?: return null

        return RepeatableDepositInfo(
            repeatableDepositTransaction,
            paymentMethod, repeatableDepositTransactionInfo
        )
    }

    private fun findAvailableMethod(
        paymentGroups: List<PaymentMethod>,
        handler: String,
    ): PaymentMethod? {
        // This takes the first method in flattened group order whose paymentSystem equals the
        // deposit's handlerName and which is not in maintenance. If several match, earlier groups
        // win.
        return paymentGroups.find { paymentMethod ->
            paymentMethod.paymentSystem == handler && !paymentMethod.isInMaintenance
        }
    }

    fun getRepeatableDepositInfoFlow(): SharedFlow<RepeatableDepositInfo?> = repeatableDepositInfoFlow

    suspend fun refreshRepeatableDepositInfo() {
        // The load has to come first, since repeatableTransaction holds what it stored.
        repeatableTransactionRepository.loadRepeatableTransaction()

        val repeatableDepositTransaction = repeatableTransactionRepository.repeatableTransaction
        // A null result overwrites any earlier info, so a deposit that no longer qualifies stops
        // being published.
        repeatableDepositInfo = loadRepeatableDepositInfo(repeatableDepositTransaction)
    }
}
