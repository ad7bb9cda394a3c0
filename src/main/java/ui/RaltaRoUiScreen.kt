/*
 * Shows one ticket type's lottery tickets in a toolbar screen. The view model for the type is
 * provided and its state collected, and a load intent is sent when the view model enters the
 * composition. Loaded data is mapped by the view model's uiStateMapper into a TicketsVO and drawn
 * by Tickets. Tickets gets onIntent for its button and a callback that formats a ticket's progress
 * through the same mapper.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.lottery.tickets.RaltaRoViewModel
import app.model.Async
import app.model.TicketIntent
import app.text.TextSource
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import app.ui.components.LoadingContent
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.modules.lottery.LotteryTicketType
import extensions.roundedBackground
import lottery.main.ui.LotteryTicketVO
import org.orbitmvi.orbit.compose.collectAsState
import raltaro.TicketsVO
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The user's lottery tickets of one type under [title]: the list reloads when the screen opens; with
 * no tickets, the empty state offers the cashier.
 */
@Composable
fun showRaltaRoScreen(ticketType: LotteryTicketType, title: TextSource) {
    val viewModel = RaltaRoViewModel.provide(ticketType)
    val state by viewModel.collectAsState()
    // Keyed on the view model, the load runs once per instance rather than on every recomposition.
    // If provide returns another instance, the load runs again for it. The dispose block has
    // nothing to undo.
    DisposableEffect(viewModel) {
        viewModel.onIntent(TicketIntent.Load)
        onDispose {}
    }
    ToolbarScreen(title, Modifier.testTag("RaltaRoRoot")) {
        // The progress callback gives null for a ticket without progress, so its row skips that
        // line. Otherwise it formats the current turnover against the target.
        when (val result = state) {
            is Async.Success -> Tickets(viewModel.uiStateMapper.map(result.data), viewModel::onIntent) { ticket ->
                ticket.progress?.let { viewModel.uiStateMapper.formatProgress(it.currentTurnover, it.targetTurnover) }
            }
            is Async.Loading -> LoadingContent(Modifier.fillMaxSize())
            is Async.Fail -> Text(result.error.message.orEmpty(), Modifier.padding(AppTheme.dimens.screenPadding), color = AppTheme.colors.textPrimary)
        }
    }
}

@Composable
private fun Tickets(model: TicketsVO, onIntent: (TicketIntent) -> Unit, progressText: (LotteryTicketVO) -> String?) {
    // With no items only the empty block is drawn; the early return keeps the list from also being
    // composed.
    if (model.items.isEmpty()) {
        Column(Modifier.fillMaxWidth().padding(AppTheme.dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)) {
            Text(model.emptyTitle, Modifier.testTag("TicketsEmptyTitle"), color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
            model.emptyText?.let { Text(it, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body) }
            CustomButton("GetTicketsButton", ButtonStyle.Primary, ButtonStyle2.Filled, { onIntent(TicketIntent.Launch) }, Modifier.fillMaxWidth()) {
                Text(model.actionButtonText)
            }
        }
        return
    }
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        // The type text is one header item before the keyed ticket items, so it scrolls with them.
        item { Text(model.ticketTypeText, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body) }
        // Rows keyed by ticket id stay matched to their tickets when a reload reorders them.
        items(model.items, key = { it.id }) { ticket ->
            Column(
                Modifier.fillMaxWidth().testTag("LotteryTicket")
                    .roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface).padding(AppTheme.dimens.screenPadding),
            ) {
                Text(ticket.title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
                ticket.description?.let { Text(it, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body) }
                progressText(ticket)?.let { Text(it, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body) }
            }
        }
    }
}
