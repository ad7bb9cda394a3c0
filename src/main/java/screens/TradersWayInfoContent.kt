/*
 * Gets ZenviLiaInfoViewModel through the factory in LocalViewModelConfig and collects its orbit
 * state, an Async value. Inside a toolbar screen it shows a loading indicator, the failure's
 * message, or a scrolling column. On success the view model's uiStateMapper turns the data into
 * item VOs.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.model.Async
import app.text.fromRes
import app.text.text
import app.ui.components.LoadingContent
import app.ui.toolbar.ToolbarScreen
import app.zenvilia.info.ZenviLiaInfoViewModel
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppThemeAccessors as AppTheme

/** The traders' way info: its numbered points, the last naming the active event's dates, under the info title. */
@Composable
fun TradersWayInfoContent() {
    // viewModel() returns the same instance from the current ViewModelStoreOwner across
    // recompositions, so the state survives redrawing.
    val viewModel: ZenviLiaInfoViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    // The test tag lets UI tests find the screen's root.
    ToolbarScreen(R.string.traders_way_info.fromRes(), Modifier.testTag("TradersWayInfoRoot")) {
        // A Fail whose error has a null message shows an empty text.
        when (val result = state) {
            is Async.Success -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppTheme.dimens.screenPadding),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            ) {
                // The mapping runs again on every recomposition of this branch, and index + 1
                // numbers the items from 1.
                viewModel.uiStateMapper.map(result.data).zenviLiaInfoItemVOs.forEachIndexed { index, item ->
                    Text("${index + 1}. ${item.title.text()}", color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
                    Text(item.description.text(), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
                }
            }
            is Async.Loading -> LoadingContent(Modifier.fillMaxSize())
            is Async.Fail -> Text(result.error.message.orEmpty(), Modifier.padding(AppTheme.dimens.screenPadding), color = AppTheme.colors.textPrimary)
        }
    }
}
