/*
 * Tracks an in-progress flag for an account item. A balance increase sets the flag, and the
 * option's progress reaching exactly one clears it.
 */
package accountpanel.ui

import options.OptionType

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import app.account.AccountPanelUiState

@Composable
internal fun AccountListItem(state: AccountPanelUiState, optionType: OptionType) {
    var isInProgress by remember { mutableStateOf(false) }

    BalanceIncreaseEffect(state) { isInProgress = true }

    // The progress indicator is hidden once it has run to completion.
    LaunchedEffect(optionType.progress) {
        // Uses exact equality, so progress that never lands on exactly 1 leaves the flag set.
        if (optionType.progress == 1F) {
            isInProgress = false
        }
    }
}
