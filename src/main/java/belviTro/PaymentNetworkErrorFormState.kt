package belviTro

/**
 * State indicating that a network error occurred
 */
data object PaymentNetworkErrorFormState : PaymentFormState
