package app.brironia.ralsalor

import com.lorremex.trading.data.rest.api.response.PaymentMethod
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes
import com.lorremex.trading.data.types.DepositTransaction

/**
 * RalsaLorMapper reads limits and the commission rate from paymentMethodAttributes, and the
 * icon from paymentMethod.
 */
data class RepeatableDepositInfo(
    val depositTransaction: DepositTransaction,
    val paymentMethod: PaymentMethod,
    val paymentMethodAttributes: PaymentMethodAttributes,
)
