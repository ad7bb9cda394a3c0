package chartheader

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import IxmeVo.AppTheme
import app.compose.ext.LocalViewModelConfig
import app.ixledex.AddAssetTabButton
import app.ixledex.AddAssetTabButtonListItem
import app.ixledex.AssetTabListItem
import app.ui.components.IconCenterInside
import assets.AssetsViewModel
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Written because no file holds it: the chart's header, the asset tabs' items on their view model
 * (its mapper's list: the add button, then a tab an open asset). The add button opens what the view
 * model's openTradingTools opens, the assets sheet; a tab switches to its asset (the selected one
 * opens the sheet to replace it), its close button closes it.
 */
@Composable
fun ChartHeader(modifier: Modifier = Modifier) {
    val viewModel: AssetsViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    Row(
        modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
    ) {
        viewModel.uiStateMapper.toUiState(state).listItems.forEach { item ->
            when (item) {
                is AddAssetTabButtonListItem -> AddAssetTabButton(item, viewModel::openTradingTools)
                is AssetTabListItem -> AssetTab(item, { viewModel.onAssetClick(item) }, { viewModel.onAssetSelected(item) })
            }
        }
    }
}

/** A tab drawn plainly, as the add button beside it: the asset's name and profit, its border active while selected, dimmed while locked. */
@Composable
private fun AssetTab(item: AssetTabListItem, onClick: () -> Unit, onClose: () -> Unit) {
    val textColor = if (item.isLocked) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary
    Row(
        Modifier
            .height(AppTheme.dimensions.button)
            .clip(AppTheme.shapes.button)
            .selectable(selected = item.isSelected, enabled = item.isEnabled, onClick = onClick)
            .background(AppTheme.colors.buttonBackground)
            .border(
                width = AppTheme.dimensions.border,
                color = if (item.isSelected) AppTheme.colors.strokeActive else AppTheme.colors.strokeInactive,
                shape = AppTheme.shapes.button,
            )
            .padding(horizontal = AppTheme.dimens.spacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
    ) {
        Column {
            Text(item.name, style = AppTheme.typography.label, color = textColor)
            item.profit?.let { Text(it.profit, style = AppTheme.typography.xs, color = AppTheme.colors.textSecondary) }
        }
        if (item.isCloseButtonVisible) {
            IconCenterInside(
                painter = painterResource(R.drawable.ic_close),
                modifier = Modifier
                    .testTag("CloseButton")
                    .size(AppTheme.sizes.small)
                    .clickable(onClick = onClose),
                color = AppTheme.colors.iconActive,
            )
        }
    }
}
