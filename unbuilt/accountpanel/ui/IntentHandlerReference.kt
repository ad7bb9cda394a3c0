/*
 * Exposes the view model's intent handling as a function value bound to that view model.
 */
package accountpanel.ui

import com.lorremex.trading.modules.lanterel.account.panel.state.AccountPanelIntent

import viewmodel.AccountPanelViewModel

internal fun intentHandler(viewModel: AccountPanelViewModel): (AccountPanelIntent) -> Unit = viewModel::onIntent
