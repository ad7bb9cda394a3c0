/*
 * Draws the turnover screen from a view model's state. The view model comes from the factory in
 * LocalViewModelConfig, and its state is collected as Compose state. A centred column shows a
 * title, then the turnover, a loader or the error text depending on the Async case, then a hint.
 * Loaded data goes through the view model's uiStateMapper before its turnover text is shown.
 */
package turnovertabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.gardetra.ZenviLiaViewModel
import app.model.Async
import app.ui.components.LoadingContent
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppThemeAccessors as AppTheme

/** The traders' way turnover: the user's turnover in the current event, as the event's progress gives it. */
object TurnoverTabs {

    @Composable
    fun RenderContent() {
        // viewModel() returns the same instance for this owner across recompositions; the factory
        // from the composition local only builds it the first time.
        val viewModel: ZenviLiaViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
        val state by viewModel.collectAsState()
        Column(
            Modifier.fillMaxSize().padding(AppTheme.dimens.screenPadding).testTag("TradersWayTurnoverRoot"),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.traders_way_turnover), Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = AppTheme.typography.body)
            // Only this middle slot changes with the state, while the title and hint stay in
            // place. A failure whose error has no message shows an empty string.
            when (val result = state) {
                is Async.Success -> Text(viewModel.uiStateMapper.map(result.data).turnover, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
                is Async.Loading -> LoadingContent()
                is Async.Fail -> Text(result.error.message.orEmpty(), color = AppTheme.colors.textPrimary)
            }
            Text(stringResource(R.string.traders_way_turnover_hint), Modifier.fillMaxWidth(), color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        }
    }
}
