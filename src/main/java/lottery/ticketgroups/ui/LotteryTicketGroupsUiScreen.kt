/*
 * Shows the lottery ticket groups screen. It gets its view model from the local store owner with
 * the configured factory and collects its Orbit state, then maps that state to a UI state with the
 * view model's mapper. It renders a toolbar titled from the UI state, holding a scrolling column
 * of ticket groups whose clicks call openTickets with the ticket type.
 */
package lottery.ticketgroups.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import extensions.roundedBackground
import org.orbitmvi.orbit.compose.collectAsState
import app.compose.ext.LocalViewModelConfig
import app.text.fromString
import app.ui.toolbar.ToolbarScreen
import IxmeVo.AppThemeAccessors as AppTheme
import com.lorremex.trading.modules.lottery.LotteryTicketType
import lottery.ticketgroups.LotteryTicketGroupsUiState
import lottery.ticketgroups2.LotteryTicketGroupsViewModel

@Composable
fun LotteryTicketGroupsUiScreen() {
    val factory = LocalViewModelConfig.current.viewModelFactory
    // Throws IllegalStateException at composition if no owner is provided, rather than creating a
    // view model with no scope.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // With a null key, the owner keeps one instance of this class, so recompositions reuse the
    // same view model.
    val viewModel: LotteryTicketGroupsViewModel = viewModel(
        modelClass = LotteryTicketGroupsViewModel::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = null,
        factory = factory,
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        },
    )
    val state by viewModel.collectAsState()
    // Mapping is not remembered, so it runs again on every recomposition.
    val uiState = viewModel.uiStateMapper.toUiState(state)
    ToolbarScreen(
        uiState.toolbarTitle.fromString(),
        modifier = Modifier.testTag(tag = "LotteryTicketGroupsRoot"),
    ) {
        LotteryTicketGroupsContent(
            state = uiState,
            onClick = viewModel::openTickets,
        )
    }
}

@Composable
private fun LotteryTicketGroupsContent(
    state: LotteryTicketGroupsUiState,
    onClick: (LotteryTicketType) -> Unit,
) {
    // The background is applied before the scroll, so it stays fixed while the padded content
    // scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .roundedBackground(AppTheme.dimensions.contentPadding, AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(all = AppTheme.dimensions.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
    ) {
        // Every group is composed at once, because a plain Column is not lazy.
        for (group in state.lotteryTicketGroupVOs) {
            LotteryTicketGroup(
                model = group,
                onClick = onClick,
            )
        }
    }

}
