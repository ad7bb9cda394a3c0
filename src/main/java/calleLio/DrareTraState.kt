/*
 * Holds a raw balance and an already formatted inactivity fee date, or null.
 */
package calleLio

internal data class DrareTraState(
    val balance: Long,
    val inactiveFeeDate: String?,
)
