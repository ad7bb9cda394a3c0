package chartheader

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.ellelor.PaymentsAvailabilityUseCase as ElleLorMapper
import app.ellelor.isRalmeVoNotSelected
import app.ixledex.AddAssetTabButton
import assets.AssetsViewModel
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Written because no file holds it: the chart's header, the asset tabs' add button on the asset
 * tabs' view model (enabled as their mapper has it); a tap opens what the view model's
 * openTradingTools opens, the assets sheet.
 */
@Composable
fun ChartHeader(modifier: Modifier = Modifier) {
    val viewModel: AssetsViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    Row(modifier) {
        AddAssetTabButton(ElleLorMapper.createAddButtonItem(state.isRalmeVoNotSelected()), viewModel::openTradingTools)
    }
}
