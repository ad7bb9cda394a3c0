/*
 * Keeps two lists of up to three investment amounts and a selected amount per account type, loaded
 * from InvestmentsPrefs at construction and saved back on each change. List edits save first and
 * then call the optional onChanged callback. The selection is held through an observable delegate
 * tied to a StateFlow, whose callback writes the map to preferences, and it changes only through
 * selectInvestment.
 */
package app.investment.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.flow2.observable
import com.lorremex.trading.modules.trading.bin.investment.InvestmentsPrefs

class InvestmentSelectionStore(
    private val investmentsPreferences: InvestmentsPrefs
) {

    /**
     * Recent amounts load from and save to the tournament preference key.
     */
    private val mutableRecentInvestments: MutableList<Long> =
        investmentsPreferences.tournamentCustomInvestments.toMutableList()

    private val mutableCustomInvestments: MutableList<Long> =
        investmentsPreferences.generalCustomInvestments.toMutableList()

    private val mutableSelectedInvestmentsFlow =
        MutableStateFlow(investmentsPreferences.selectedInvestments)

    val selectedInvestmentsFlow: StateFlow<Map<String, Long>>
        get() = mutableSelectedInvestmentsFlow

    val recentInvestments: List<Long>
        get() = mutableRecentInvestments

    val customInvestments: List<Long>
        get() = mutableCustomInvestments

    var onChanged: (() -> Unit)? = null

    var selectedInvestments: Map<String, Long> by observable(mutableSelectedInvestmentsFlow) { map ->
        investmentsPreferences.selectedInvestments = map
    }
        private set

    fun addCustomInvestment(investment: Long) {
        addLimited(mutableCustomInvestments, investment)
        investmentsPreferences.generalCustomInvestments = mutableCustomInvestments.toList()
        onChanged?.invoke()
    }

    fun addRecentInvestment(investment: Long) {
        addLimited(mutableRecentInvestments, investment)
        investmentsPreferences.tournamentCustomInvestments = mutableRecentInvestments.toList()
        onChanged?.invoke()
    }

    fun selectInvestment(accountType: String, investment: Long) {
        // Assigning a new map with this account's entry added or replaced is what reaches the
        // delegate and its save callback.
        selectedInvestments = selectedInvestments + (accountType to investment)
    }

    fun removeRecentInvestment(investment: Long) {
        // Removes only the first equal amount; a missing amount still saves and notifies.
        mutableRecentInvestments.remove(investment)
        investmentsPreferences.tournamentCustomInvestments = mutableRecentInvestments.toList()
        onChanged?.invoke()
    }

    fun removeCustomInvestment(investment: Long) {
        mutableCustomInvestments.remove(investment)
        investmentsPreferences.generalCustomInvestments = mutableCustomInvestments.toList()
        onChanged?.invoke()
    }

    // Puts the newest value first; a full list of three drops its last entry.
    private fun addLimited(list: MutableList<Long>, value: Long) {
        // Only an exact size of three trims, and duplicates stay, so adding an amount already
        // listed keeps both copies.
        if (list.size == 3) {
            list.removeAt(2)
        }

        list.add(0, value)
    }

    companion object
}
