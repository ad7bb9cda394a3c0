/*
 * Loads a country's payment groups through the repository, fetching only when the cache lacks
 * them, then maps them and emits the list on a shared flow exposed as paymentGroups. Methods in
 * maintenance are removed before each group is mapped, and mapped groups with no methods are left
 * out.
 */
package app.brironia.paymentmethod

import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.data.rest.api.response.PaymentGroup
import app.flow2.createSharedFlowWithReplay
import paymentmodel.PaymentMethodGroup
import paymentgroup.PaymentMethodGroupMapper as PaymentGroupMapper

class PaymentMethodsViewModel(
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paymentGroupMapper: PaymentGroupMapper,
) {

    private val paymentGroupsFlow = createSharedFlowWithReplay<List<PaymentMethodGroup>>()

    val paymentGroups: Flow<List<PaymentMethodGroup>> = paymentGroupsFlow

    private fun mapPaymentGroup(paymentGroup: PaymentGroup): PaymentMethodGroup {
        val filteredMethods = paymentGroup.methods.filter { !it.isInMaintenance }
        return paymentGroupMapper.buildGroup(
            groupName = paymentGroup.name,
            groupType = paymentGroup.type,
            paymentMethods = filteredMethods,
        )
    }

    /**
     * Emptiness is checked on the mapped group, so it reflects whatever the mapper keeps after the
     * maintenance filter.
     */
    private fun mapPaymentGroups(
        items: List<PaymentGroup>
    ): List<PaymentMethodGroup> =
        items.map { group -> mapPaymentGroup(group) }.filterNot { it.methods.isEmpty() }

    private fun setPaymentGroups(paymentGroups: List<PaymentMethodGroup>) {
        paymentGroupsFlow.tryEmit(paymentGroups)
    }

    suspend fun loadPaymentGroups(countryIso: String) {
        // A country already in the cache is not loaded again, so later calls reuse the stored
        // list.
        if (paymentMethodsRepository.needsFetch(countryIso)) {
            paymentMethodsRepository.fetchPaymentMethods(countryIso)
        }
        setPaymentGroups(
            mapPaymentGroups(paymentMethodsRepository.cachedPaymentGroups(countryIso))
        )
    }
}
