/*
 * Singleton ValidationState that StatusUseCase publishes whenever no field has an error.
 */
package app.additionalinfo

object MoneyFormatter : ValidationState
