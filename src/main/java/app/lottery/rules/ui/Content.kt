/*
 * Draws the lottery rules screen: a toolbar titled with the rules label over whatever the lottery
 * view model's state holds. A loaded state goes through the view model's mapper and shows its
 * three texts in a scrolling column. A loading state shows a full-size loading indicator, and a
 * failure shows the error's message, or an empty text when the message is null.
 */
package app.lottery.rules.ui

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
import app.lottery.rules.LotteryViewModel
import app.model.Async
import app.text.fromRes
import app.ui.components.LoadingContent
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppThemeAccessors as AppTheme

/** The lottery's rules: its dates and amounts in the lottery's texts, under the Rules title. */
@Composable
fun Content() {
    // The factory comes from the composition's view model config, so the view model is built with
    // whatever that config provides.
    val viewModel: LotteryViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    ToolbarScreen(R.string.button_lottery_rules.fromRes(), Modifier.testTag("LotteryRulesRoot")) {
        when (val result = state) {
            is Async.Success -> {
                // The mapping runs again on each recomposition of this branch, not once per loaded
                // state.
                val rules = viewModel.uiStateMapper.map(result.data)
                Column(
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppTheme.dimens.screenPadding),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
                ) {
                    // Shows exactly three texts, text1 to text3 in that order. The column's
                    // spacing sits between them.
                    for (text in listOf(rules.text1, rules.text2, rules.text3)) {
                        Text(text, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
                    }
                }
            }
            is Async.Loading -> LoadingContent(Modifier.fillMaxSize())
            is Async.Fail -> Text(result.error.message.orEmpty(), Modifier.padding(AppTheme.dimens.screenPadding), color = AppTheme.colors.textPrimary)
        }
    }
}
