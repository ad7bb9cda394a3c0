/*
 * Declares a callback interface whose single method receives an Int position.
 */
package app.popup2

interface PositionListener {
    fun onPositionChanged(position: Int)
}
