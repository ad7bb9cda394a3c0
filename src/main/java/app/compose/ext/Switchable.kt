/*
 * Declares an enabled check whose default implementation always reports enabled.
 */
package app.compose.ext

interface Switchable {

    fun isEnabled(): Boolean = true
}
