package chartscreen

import IxmeVo.AppTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider
import app.ui.badge.NewBadge
import charts.chartfilter.ChartTypeViewModel
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import viewmodel.ViewModelConfig

/** The chart type sheet with its view model from [provider], one for each [vmKey]. */
@Composable
fun ProvideViewModelFactoryProvider(provider: ViewModelConfig, vmKey: String?) {
    LocalViewModelFactoryProvider(provider) {
        ChartTypeScreen(vmKey)
    }
}

/**
 * The chart types open to the current option type, the chosen one marked and the new ones
 * badged; a tap chooses one. Under blitz options a line tells why the list is shorter.
 */
@Composable
fun ChartTypeScreen(vmKey: String? = null) {
    val viewModel = viewModel<ChartTypeViewModel>(key = vmKey, factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    val uiState = viewModel.uiStateMapper.toUiState(state)
    AppTheme {
        Column(modifier = Modifier.padding(AppTheme.paddings.content)) {
            Text(text = stringResource(R.string.chart_type_title))
            if (uiState.isBlitzLabelVisible) Text(text = stringResource(R.string.chart_type_blitz_label))
            uiState.chartTypeSelectorItems.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = item.isSelected) { viewModel.selectChartType(item.chartType) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painter = painterResource(item.iconRes), contentDescription = null)
                    Text(text = item.text)
                    if (item.isNewBadgeVisible) NewBadge()
                }
            }
        }
    }
}
