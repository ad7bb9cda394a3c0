/*
 * Draws a row of equal-width tabs inside the app theme, one tab per page of the deals state. The
 * view model comes from the factory in LocalViewModelConfig. Its Orbit state is collected as
 * Compose state, and the view model's uiStateMapper turns that state into the page list, so each
 * new state recomposes the tabs. A tap sends PageSelected with the tab's position in that list
 * rather than the page value, so the mapped order is what the view model receives.
 */
package com.lorremex.trading.modules.dormeNo.deals

import IxmeVo.AppTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.deals.DealsAction
import app.deals.DormeNoDealsState.Page
import app.dormeno.deals.DormeNoDealsViewModel
import app.ui.tabs.TabButton
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The fake predictions' deals (DormeNoDealsFragment): the pages of [DormeNoDealsViewModel] under
 * their tabs; a tapped tab is reported to the view model.
 */
@Composable
fun DormeNoDealsScreen() {
    // viewModel() keys the instance to the enclosing ViewModelStoreOwner, so every recomposition
    // gets the same view model.
    val viewModel = viewModel<DormeNoDealsViewModel>(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    // The mapping runs again on every recomposition and is not remembered.
    val pages = viewModel.uiStateMapper.map(state).pages

    AppTheme {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth()) {
                // The label is the active-deals string for ACTIVE_DEALS and the history string for
                // any other page. The test tag carries the page's enum name, for example
                // "DormeNoDealsTab_ACTIVE_DEALS".
                pages.forEachIndexed { index, page ->
                    TabButton(
                        testTag = "DormeNoDealsTab_${page.name}",
                        text = stringResource(if (page == Page.ACTIVE_DEALS) R.string.fake_prediction_deals_active else R.string.fake_prediction_deals_history),
                        onClick = {
                            viewModel.processIntent(DealsAction.PageSelected(index))
                        },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}
