package app.additionalinfo

/**
 * The extra fields of a payment method's form are not filled as its rules ask, so the deposit is
 * not sent. Written because no file holds it: PaymentPresenter catches it.
 */
class AdditionalInfoNotReadyError : Error()
