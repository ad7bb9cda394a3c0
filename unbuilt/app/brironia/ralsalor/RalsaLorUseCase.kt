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
        val orderLine = paymentRequestMapper.ralsaLorParams(true)
        val properties = paymentRequestMapper.buildParams(depositOffer, additionalInfo, fingerprint)
        return paymentsLoader.load(orderLine, properties)
    }

    /**
     * Builds an offer from the stored info, submits it and merges both into the result. itemsAlpha
     * becomes the payment method title. Failures from loading propagate to the caller.
     */
    suspend fun ralsaLor(ralsaLorInfo: RalsaLorInfo): PaymentProviderInfo {
        val depositOffer = toDepositOffer(ralsaLorInfo)
        val paymentProviderData = submitPayment(
            depositOffer,
            ralsaLorInfo.additionalInfo,
            ralsaLorInfo.fingerprint,
        )

        return buildPaymentInfo(
            depositOffer,
            paymentProviderData,
            ralsaLorInfo.itemsAlpha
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
            fee = depositOffer.fee,
            guid = paymentProviderData.guid,
            paymentMethodTitle = paymentMethodTitle,
            url = paymentProviderData.url,
            method = paymentProviderData.method,
            headers = paymentProviderData.headers.mapValues {
                it.value.toString()
            },
            requestParams = paymentProviderData.requestParams.mapValues {
                it.value.toString()
            }
        )
    }

    /**
     * Only title, icon and ric come from ralsaLorInfo. The remaining positional fields always
     * get fixed zero, empty and false values.
     */
    private fun toDepositOffer(ralsaLorInfo: RalsaLorInfo): DepositOffer {
        return DepositOffer(
            title = ralsaLorInfo.assetName,
            iconId = ralsaLorInfo.backgroundRes,
            ric = ralsaLorInfo.ric,
            0L,
            0L,
            0L,
            "",
            false,
        )
    }
}
