package selectiondata

import java.io.Serializable

/**
 * The arguments of a selection list (SelectionFragment): the source it is opened for, the options,
 * the option chosen now and the fragment-result key that the choice goes back under.
 */
class AccountTypeManager(
    private val source: String,
    private val options: List<String>,
    private val selectedIndex: Int,
    private val resultKey: String,
) : Serializable {
    fun source(): String = source
    fun options(): List<String> = options
    fun selectedIndex(): Int = selectedIndex
    fun resultKey(): String = resultKey
}
