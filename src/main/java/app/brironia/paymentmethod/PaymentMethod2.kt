package app.brironia.paymentmethod

import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes

/**
 * The payment method that the deposit form is open for: its country and handler, with the
 * attributes the backend gives (limits, presets, bonuses, commission, extra form fields). Written
 * because no file holds it: the deposit form's view model, bonus resolver and preset provider read
 * its attributes.
 */
data class PaymentMethod2(
    val countryIso: String,
    val handler: String,
    val attributes: PaymentMethodAttributes,
)
