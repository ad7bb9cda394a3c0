package belviTro

/**
 * Error containing the underlying cause and the form state
 */
class PaymentFormStateError(
    cause: Throwable,
    val state: PaymentFormState
) : Error(cause)
