package belviTro

/**
 * State indicating an error in the additional payment information
 */
data object PaymentAdditionalInfoErrorFormState : PaymentFormState
