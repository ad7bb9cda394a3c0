/*
 * Holds one error string as an immutable value with data-class equality.
 */
package app.common

internal data class LocalizedError(
    val error: String,
)
