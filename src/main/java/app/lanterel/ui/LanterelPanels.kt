package app.lanterel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.events.di.EventsGraph
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import components.LabeledProgressBar
import IxmeVo.AppThemeAccessors as AppTheme

/*
 * Written because no file holds them: the trade room's panels that LanterelUiScreen draws. The
 * commission line and the progress bar keep what the first commit's LanterelComposableSingletons
 * draws (still out: its TradingProgressBar and TradingSignalPanel are in no file).
 */

/** The traders' way progress of the user's event: the level reached of the event's levels. */
@Composable
internal fun ZenviLiaProgressBar() {
    val events = remember { EventsGraph.get().zenviLiaUseCase.getEvents() }
    val event by events.collectAsState(null)
    val levels = event?.levelConfigs?.size ?: 0
    val level = event?.progress?.currentLevel ?: 0
    LabeledProgressBar(
        progress = if (levels == 0) 0f else level.toFloat() / levels,
        modifier = Modifier.fillMaxWidth().testTag("ZenviLiaProgressBar"),
        label = "$level/$levels",
    )
}

/** The CFD deals' commission, as the first commit's lambda has it: a fixed "0.02". */
@Composable
internal fun CommissionInfo() {
    Text(
        stringResource(R.string.lanterel_commission, "0.02"),
        modifier = Modifier.testTag("CommissionText").fillMaxWidth().padding(bottom = AppTheme.dimens.spacing),
        color = AppTheme.colors.secondary,
        textAlign = TextAlign.Center,
    )
}

/** The trading signal that the trader follows (the trade panel picks it): its asset and trend. */
@Composable
internal fun ValdaVo() {
    val context = LocalContext.current
    val signalFlow = remember { TradingGraph.get(context).ralmeVoUsageController.signalFlow }
    val signal by signalFlow.collectAsState()
    val shown = signal ?: return
    Text(
        "${shown.assetRic}: ${shown.trend}",
        modifier = Modifier.testTag("ValdaVoPanel").fillMaxWidth(),
        color = AppTheme.colors.primary,
        textAlign = TextAlign.Center,
    )
}

/** The asset asks for a higher status than the user's: the status's name and a button that upgrades to it. */
@Composable
internal fun UpgradeStatusPanel(statusName: String, onUpgradeStatusClick: (String) -> Unit) {
    Row(
        modifier = Modifier.testTag("UpgradeStatusPanel").fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(stringResource(R.string.lanterel_upgrade_status, statusName), color = AppTheme.colors.primary)
        Button(onClick = { onUpgradeStatusClick(statusName) }) {
            Text(stringResource(R.string.lanterel_upgrade_status_button))
        }
    }
}

@Composable
internal fun LoadingIcon() {
    Icon(painterResource(R.drawable.chart_placeholder), null, tint = AppTheme.colors.primary)
}

@Composable
internal fun TradingUnavailableIcon() {
    Icon(painterResource(R.drawable.chart_placeholder), null, tint = AppTheme.colors.primary)
}

/** An icon over a title and, where given, a subtitle, centred. */
@Composable
internal fun InfoBlock(
    modifier: Modifier,
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        Text(title, color = AppTheme.colors.primary, textAlign = TextAlign.Center)
        if (subtitle != null) Text(subtitle, color = AppTheme.colors.secondary, textAlign = TextAlign.Center)
    }
}
