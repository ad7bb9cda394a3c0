package PresenterHolder

/**
 * A repeat deposit as RalsaLorViewModel submits it: the last deposit's country and payment system,
 * the method's title, the amount (minor units), the method's form values and the device
 * fingerprint. Written because no file holds it; its fields are the ones the view model sets.
 */
data class RalsaLorInfo(
    val countryIso: String,
    val paymentSystem: String,
    val titleWithType: String,
    val amount: Long,
    val payload: Map<String, String>,
    val fingerprint: Map<String, Any>,
)
