/*
 * Thrown by Modifier.getValidatedValues when validation fails, and it extends Error, not
 * Exception.
 */
package app.additionalinfo

class PaymentsAvailabilityUseCase : Error()
