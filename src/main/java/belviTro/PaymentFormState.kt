package belviTro

/**
 * Base type for the different states of the payment form
 */
sealed interface PaymentFormState
