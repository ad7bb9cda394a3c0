/*
 * Provides account panel UI states as a sequence, using SequenceProvider's default asSequence
 * unchanged.
 */
package accountpanel.ui

import app.account.AccountPanelUiState
import app.provider.SequenceProvider

class AccountPanelStatusSequence : SequenceProvider<AccountPanelUiState> {
    override fun asSequence(): Sequence<AccountPanelUiState> {
        return super.asSequence()
    }

}
