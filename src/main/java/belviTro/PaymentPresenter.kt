/*
 * Submits a deposit offer and exposes the form's progress as a flow. submitPayment marks the form
 * as creating, loads provider data built from the offer, the validated additional values and the
 * fingerprint, and then opens a provider screen with that data merged with cached method
 * attributes. A known failure becomes a form state and is rethrown wrapped, so the caller gets the
 * exception while uiState shows the matching error.
 */
package belviTro

import app.additionalinfo.PaymentsAvailabilityUseCase as AdditionalInfoNotReadyError
import app.additionalinfo.Modifier as AdditionalInfoSubmitter
import com.lorremex.trading.data.rest.api.response.PaymentProviderData
import app.cookies.ApiErrorException
import app.cookies.RequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import cashier.deposit.mapper.DepositAnalyticsParams
import app.navigation.host.NavigationRouter
import app.deposit.DepositOffer
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.paymentmethod.PaymentsLoader
import payment.provider.PaymentProviderInfo
import renleVex.PaymentProviderScreen
import deposit.DepositFormValidationState

class PaymentPresenter(
    private val paymentRequestMapper: DepositAnalyticsParams,
    private val paymentsLoader: PaymentsLoader,
    private val paymentMethodRepository: PaymentMethodCache,
    private val additionalInfoValidatorUseCase: AdditionalInfoSubmitter,
    private val fullscreenController: NavigationRouter,
) {
    /**
     * Starts as not validated and is written only through setState, so reset and a finished
     * submission both return it to this value.
     */
    private val state = MutableStateFlow<PaymentFormState>(NotValidatedPaymentFormState)

    private fun setState(state: PaymentFormState) {
        this.state.value = state
    }

    private suspend fun fetchPaymentProviderData(
        offer: DepositOffer,
        fingerprint: Map<String, Any?>,
    ): PaymentProviderData = try {
        val isRepeatedDeposit = paymentRequestMapper.ralsaLorParams(false)
        val additionalValues = additionalInfoValidatorUseCase.getValidatedValues()
        paymentsLoader.load(
            params = isRepeatedDeposit,
            body = paymentRequestMapper.buildParams(offer, additionalValues, fingerprint),
        )
    } catch (e: Throwable) {
        // Any failure from validation, mapping or loading goes through here, so an unknown error
        // leaves the state at PaymentCreationFormState.
        throw handleFailure(e)
    }

    // Publishes the form state for a known failure and wraps it for rethrowing; unknown failures pass through.
    private fun handleFailure(cause: Throwable): PaymentFormStateError =
        when (cause) {
            is AdditionalInfoNotReadyError -> PaymentAdditionalInfoErrorFormState
            is ApiErrorException -> mapServerErrors(cause)
            is RequestException -> PaymentNetworkErrorFormState
            else -> throw cause
        }.also(::setState).let { PaymentFormStateError(cause, it) }

    /**
     * Only errors with a field are kept, and a null message becomes an empty string. For example,
     * [{zip, null}, {null, "x"}] gives {zip=""}. A null error list falls back to the network
     * error, but an empty list still calls setErrors with an empty map.
     */
    private fun mapServerErrors(cause: ApiErrorException): PaymentFormState =
        cause.errors?.mapNotNull { error -> error.errorField?.let { it to error.errorMessage.orEmpty() } }
            ?.toMap()
            ?.also(additionalInfoValidatorUseCase::setErrors)
            ?.let { PaymentAdditionalInfoErrorFormState }
            ?: PaymentNetworkErrorFormState

    private fun buildPaymentData(offer: DepositOffer, paymentProviderData: PaymentProviderData): PaymentProviderInfo {
        // Provider attributes are looked up by the offer's country and handler, so a title comes
        // from the cache rather than the server.
        val providerType = paymentMethodRepository.attributesFor(offer.countryIso, offer.handler)
        return PaymentProviderInfo(
            countryIso = offer.countryIso,
            handler = offer.handler,
            amount = offer.amount,
            guid = paymentProviderData.guid,
            title = providerType.title,
            url = paymentProviderData.url,
            method = paymentProviderData.method,
            headers = paymentProviderData.headers.mapValues { it.value.toString() },
            body = paymentProviderData.requestParams.mapValues { it.value.toString() },
        )
    }

    fun reset() = setState(NotValidatedPaymentFormState)

    suspend fun submitPayment(offer: DepositOffer, fingerprint: Map<String, Any?>) {
        setState(PaymentCreationFormState)
        fullscreenController.openScreen(
            screen = PaymentProviderScreen(
                buildPaymentData(offer, fetchPaymentProviderData(offer, fingerprint)),
            ),
        )
        // This runs only if opening the screen returns normally; a thrown failure skips it and
        // keeps the error state.
        setState(NotValidatedPaymentFormState)
    }

    /**
     * This emits once both flows have produced a value and again on every later change of either.
     */
    val uiState: Flow<DepositFormValidationState> = combine(
        flow = state,
        flow2 = additionalInfoValidatorUseCase.getState(),
        transform = ::DepositFormValidationState,
    )
}
