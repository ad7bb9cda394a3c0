/*
 * Declares a single refresh() contract with no arguments or result.
 */
package app.cookies

interface Refreshable {
    fun refresh()
}
