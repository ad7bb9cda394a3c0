package accountpanel.ui

import app.account.AccountPanelUiState

// Key selector for account list items.
internal val accountKey: (AccountPanelUiState) -> String = AccountPanelUiState::accountId
