/*
 * Defines the contract for an index-and-values picker; getValue maps index -1 to empty text.
 */
package app.ui.spinner

interface SpinnerModel {
    var selectedIndex: Int
    var values: List<String>

    fun showDialog()

    fun getValue(index: Int): String {
        return if (index == -1) "" else values[index]
    }

    companion object
}
