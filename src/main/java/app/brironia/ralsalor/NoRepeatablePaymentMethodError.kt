/*
 * Error subclass with a fixed message for when no repeatable payment method is found.
 */
package app.brironia.ralsalor

class NoRepeatablePaymentMethodError : Error("No repeatable payment method found")
