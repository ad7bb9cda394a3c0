/*
 * Sealed marker for validation results; its implementations must share this package and module.
 */
package app.additionalinfo

sealed interface ValidationState
