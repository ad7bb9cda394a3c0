/*
 * Shows the lottery guide: a toolbar over a body that draws the loaded guide as steps. The view
 * model is created with the factory from LocalViewModelConfig and its state is collected as
 * Compose state. Once LoadingStateContent hands over the loaded guide, the view model's
 * uiStateMapper turns it into steps, and each step is drawn as a text card in a column.
 */
package lottery.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.lottery.guide.LotteryViewModel
import app.text.fromRes
import app.text.text
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.R
import components.LoadingStateContent
import extensions.roundedBackground
import localization.Translations
import org.orbitmvi.orbit.compose.collectAsState
import java.util.Date
import IxmeVo.AppThemeAccessors as AppTheme

/** Written because no file holds it: what the lottery guide shows, from the current lottery. */
data class GuideState(
    val ticketPrice: Long,
    val ticketActivationTurnover: Long,
    val prizeDrawAt: Date,
    val translations: Translations,
)

/** Written because no file holds it: the lottery guide ("how it works"), one card a step. */
@Composable
fun GuideContent() {
    /**
     * viewModel() keeps one instance per owner across recompositions, so only the first
     * composition uses the factory taken from LocalViewModelConfig.
     */
    val viewModel: LotteryViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    /**
     * Each state the view model publishes recomposes the screen.
     */
    val state by viewModel.collectAsState()
    ToolbarScreen(R.string.lottery_info.fromRes(), Modifier.testTag("LotteryGuideRoot")) {
        // The trailing lambda draws only the loaded guide. What other states show is left to
        // LoadingStateContent, and its retry callback does nothing here.
        LoadingStateContent(state, onRetryClick = {}, modifier = Modifier.fillMaxSize()) { guide ->
            Column(
                Modifier.fillMaxWidth().padding(AppTheme.dimens.screenPadding),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            ) {
                // The mapper runs again on every recomposition of this block, and the steps appear
                // in the order it returns them, one rounded card each.
                viewModel.uiStateMapper.map(guide).forEach { step ->
                    Text(
                        step.text(),
                        Modifier.fillMaxWidth().roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface)
                            .padding(AppTheme.dimens.screenPadding),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}
