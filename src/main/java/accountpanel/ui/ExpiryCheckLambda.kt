/*
 * Remembers the last balance seen across recompositions and, each time the balance changes, runs
 * the callback only if the new value is larger.
 */
package accountpanel.ui

import app.account.AccountPanelUiState

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

// Calls onIncrease whenever the balance grows past the last value seen.
@Composable
internal fun BalanceIncreaseEffect(state: AccountPanelUiState, onIncrease: () -> Unit) {
    // Seeded with the first balance, so the initial composition never counts as an increase.
    var cachedBalance by remember { mutableLongStateOf(state.balance) }

    LaunchedEffect(state.balance) {
        if (state.balance > cachedBalance) {
            onIncrease()
        }
        cachedBalance = state.balance
    }
}
