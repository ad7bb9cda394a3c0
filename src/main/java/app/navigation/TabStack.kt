/*
 * A tab stack that can be cleared and reports whether it is empty.
 */
package app.navigation

interface TabStack {
    fun clear()

    val isEmpty: Boolean
}
