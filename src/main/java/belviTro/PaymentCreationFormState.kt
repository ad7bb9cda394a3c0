/*
 * Singleton PaymentFormState whose type check marks the payment creation form.
 */
package belviTro

data object PaymentCreationFormState : PaymentFormState
