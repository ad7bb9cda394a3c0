package calendarui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.card.UpgradeToVipView
import app.compose.ext.LocalViewModelConfig
import bridavia.EconomicEmptyCard
import calveRio.CalendarSidebarViewModel
import components.LoadingStateContent
import IxmeVo.AppTheme
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Written because no file holds it: the calendar's crypto page, the crypto news posts as cards (a
 * tap opens the post), the upgrade card while the user's status does not open them, the empty card
 * when there are none; a failed load offers the retry.
 */
@Composable
fun CryptoCalendarScreen() {
    val viewModel: CalendarSidebarViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    LoadingStateContent(state, viewModel::refreshCryptoItems, Modifier.testTag("CryptoRoot").fillMaxSize()) { cryptoState ->
        val uiState = viewModel.uiStateMapper.map(cryptoState)
        LazyColumn(
            contentPadding = PaddingValues(AppTheme.dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        ) {
            when {
                uiState.isUpgradeToVipVisible -> item { UpgradeToVipView(viewModel::openCalendar) }
                uiState.isEmptyViewVisible -> item { EconomicEmptyCard() }
                else -> items(uiState.listItems, key = { it.id }) { CalendarContentCard(it, viewModel::onEntityClicked) }
            }
        }
    }
}
