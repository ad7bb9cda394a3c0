/*
 * Defines a functional interface mapping one Double to another, so a Kotlin lambda can implement
 * it.
 */
package app.tables

fun interface ScalarFunction {
    fun evaluate(value: Double): Double
}
