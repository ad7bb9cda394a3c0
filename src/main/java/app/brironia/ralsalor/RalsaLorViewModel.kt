/*
 * Turns the current repeatable-deposit info and a user-editable amount into screen state, and runs
 * a repeat deposit with them. The screen flow waits for the first non-null info, then maps the
 * newest info and amount through the mapper. Submitting reads the info and amount as they are at
 * that moment, logs analytics, asks the use case for provider info and hands it to the launcher.
 * Refresh reloads the info and resets the amount to the deposit's amount without commission.
 */
package app.brironia.ralsalor

import kotlinx.coroutines.flow.distinctUntilChanged
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.observableWithInitial
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.data.rest.api.response.jsonapi.getAdditionalInfo
import com.lorremex.trading.data.types.getAmountWithoutCommission
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class RalsaLorViewModel(
    private val repeatableDepositUseCase: RepeatableDepositCoordinator,
    private val ralsaLorUseCase: RalsaLorUseCase,
    private val ralsaLorLauncher: PresenterHolder.RalsaLorLauncher,
    private val ralsaLorMapper: RalsaLorMapper,
    private val paymentAnalytics: PaymentAnalytics,
) {

    private val amountSource = createSharedFlowWithDefaultBuffer<Long>()
    /**
     * Repeated equal amounts are dropped, so the mapper runs again only when the value actually
     * changes.
     */
    private val amountFlow = amountSource.distinctUntilChanged()
    var amount by observableWithInitial(amountSource, 0L)

    /**
     * Until the info is non-null, nothing is emitted, even if the amount changes.
     */
    val screenFlow = repeatableDepositUseCase.getRepeatableDepositInfoFlow()
        .filterNotNull()
        .combine(amountFlow) { info, amount -> ralsaLorMapper.map(info, amount) }

    /**
     * Throws when no info is loaded, so submit and refresh fail unless the info exists.
     */
    private fun getInfo() = repeatableDepositUseCase.repeatableDepositInfo
        ?: throw NoRepeatablePaymentMethodError()

    private fun logSubmission(info: PresenterHolder.RalsaLorInfo, from: String) {
        paymentAnalytics.trackSubmit(
            paymentSystem = info.paymentSystem,
            paymentMethodTitle = info.titleWithType,
            ralsaLor = true,
            from = from,
        )
    }

    suspend fun submit(from: String, fingerprint: Map<String, Any>) {
        val info = getInfo()
        val paymentMethod = info.paymentMethod
        val ralsaLorInfo = PresenterHolder.RalsaLorInfo(
            countryIso = info.depositTransaction.countryIso.orEmpty(),
            paymentSystem = paymentMethod.paymentSystem,
            titleWithType = paymentMethod.title,
            amount = amount,
            payload = info.paymentMethodAttributes.getAdditionalInfo(),
            fingerprint = fingerprint,
        )
        // Tracking comes before the use-case call, so a submission is logged even if the call
        // throws.
        logSubmission(ralsaLorInfo, from)
        val providerInfo = ralsaLorUseCase.ralsaLor(ralsaLorInfo)
        ralsaLorLauncher.launch(providerInfo)
    }

    suspend fun refresh() {
        repeatableDepositUseCase.refreshRepeatableDepositInfo()
        // Runs after the reload and overwrites any amount the user entered.
        amount = getInfo().depositTransaction.getAmountWithoutCommission()
    }

    suspend fun awaitResult() {
        ralsaLorLauncher.awaitResult()
    }
}
