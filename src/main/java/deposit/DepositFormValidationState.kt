/*
 * Data holder pairing a payment form state with an additional info validation state.
 */
package deposit

import app.additionalinfo.ValidationState
import belviTro.PaymentFormState

data class DepositFormValidationState(
    val paymentFormState: PaymentFormState,
    val additionalInfoState: ValidationState
) {
}
