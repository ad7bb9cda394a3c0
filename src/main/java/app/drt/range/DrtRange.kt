/*
 * Plain value holding a quote rate, its band bounds and display precision.
 */
package app.drt.range

data class DrtRange(
    val highRate: Double,
    val lowRate: Double,
    val rate: Double,
    val precision: Int
)
