package infoscreen

/** Written because no file holds it: the increased-profit info's one-off effects. */
sealed interface InfoEffect {
    /** Back to the payment methods that the info was opened from. */
    data object OpenPaymentMethods : InfoEffect
}
