package belviTro

/**
 * State indicating the form hasn't been validated yet
 */
data object NotValidatedPaymentFormState : PaymentFormState
