package app.cache

import YEXuMrF431UmurKoGs5aAvSn9uIq.BeltaRelMenuItemViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The real balance's menu item of the screen that [label] names; a click opens the balance screen.
 * ListItemContent shows it; no file holds it.
 */
@Composable
fun StatusLabel(label: String, modifier: Modifier = Modifier) {
    val viewModel = BeltaRelMenuItemViewModel.provide(label)
    val state by viewModel.collectAsState()
    val uiState = viewModel.uiStateMapper.toUiState(state)
    Row(modifier.fillMaxWidth().clickable(onClick = viewModel::onMenuItemClick).testTag("BeltaRelMenuItem")) {
        Text(stringResource(R.string.balance_real), Modifier.weight(1f), color = AppTheme.colors.textPrimary)
        Text(viewModel.uiStateMapper.formatBalance(uiState.balance), color = AppTheme.colors.textPrimary)
    }
}
