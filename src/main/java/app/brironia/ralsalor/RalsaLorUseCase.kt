/*
 * Turns stored RalsaLorInfo into a payment request, then combines that request with the provider's
 * answer into a PaymentProviderInfo. The work runs through ralsaLor. toDepositOffer builds the
 * offer, and submitPayment turns it, with the payload and fingerprint, into request properties
 * sent through PaymentsLoader. buildPaymentInfo then joins offer fields with the returned guid,
 * url, method, headers and body. The class keeps no state of its own beyond its two collaborators.
 */
package app.brironia.ralsalor

import app.deposit.DepositOffer
import app.brironia.paymentmethod.PaymentsLoader
import cashier.deposit.mapper.DepositAnalyticsParams
import com.lorremex.trading.data.rest.api.response.PaymentProviderData
import payment.provider.PaymentProviderInfo
import PresenterHolder.RalsaLorInfo

class RalsaLorUseCase(
    private val paymentRequestMapper: DepositAnalyticsParams,
    private val paymentsLoader: PaymentsLoader
) {

    private suspend fun submitPayment(
        depositOffer: DepositOffer,
        additionalInfo: Map<String, String>,
        fingerprint: Map<String, Any>,
    ): PaymentProviderData {
        // ralsaLorParams is always called with true here, and its result goes to load as the first
        // argument beside the built properties.
        val orderLine = paymentRequestMapper.ralsaLorParams(true)
        val properties = paymentRequestMapper.buildParams(depositOffer, additionalInfo, fingerprint)
        return paymentsLoader.load(orderLine, properties)
    }

    /**
     * Builds an offer from the stored info, submits it and merges both into the result. titleWithType
     * becomes the payment method title. Failures from loading propagate to the caller.
     */
    suspend fun ralsaLor(ralsaLorInfo: RalsaLorInfo): PaymentProviderInfo {
        val depositOffer = toDepositOffer(ralsaLorInfo)
        val paymentProviderData = submitPayment(
            depositOffer,
            ralsaLorInfo.payload,
            ralsaLorInfo.fingerprint,
        )

        // The offer that was submitted also fills the result, so its country, handler and amount
        // match the request.
        return buildPaymentInfo(
            depositOffer,
            paymentProviderData,
            ralsaLorInfo.titleWithType
        )
    }

    private fun buildPaymentInfo(
        depositOffer: DepositOffer,
        paymentProviderData: PaymentProviderData,
        paymentMethodTitle: String,
    ): PaymentProviderInfo {
        return PaymentProviderInfo(
            countryIso = depositOffer.countryIso,
            handler = depositOffer.handler,
            amount = depositOffer.amount,
            guid = paymentProviderData.guid,
            title = paymentMethodTitle,
            url = paymentProviderData.url,
            method = paymentProviderData.method,
            headers = paymentProviderData.headers.mapValues {
                it.value.toString()
            },
            body = paymentProviderData.requestParams.mapValues {
                it.value.toString()
            }
        )
    }

    /**
     * Only the country, payment system and amount come from ralsaLorInfo. The remaining positional
     * fields always get fixed zero, empty and false values.
     */
    private fun toDepositOffer(ralsaLorInfo: RalsaLorInfo): DepositOffer {
        return DepositOffer(
            countryIso = ralsaLorInfo.countryIso,
            handler = ralsaLorInfo.paymentSystem,
            amount = ralsaLorInfo.amount,
            0L,
            0L,
            0L,
            "",
            false,
        )
    }
}
