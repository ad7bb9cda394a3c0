package galraTor

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.zentatra.TradeLabels
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.Trend

/**
 * Written because no file holds it: the trade panel's button for [vo], enabled as its state says,
 * titled by `app.zentatra.TradeLabels` for its tool (Ftt an option, Cfd a CFD, as PrinoRaMapper builds
 * them) and direction, with the income where the button has one.
 */
@Composable
internal fun TradeButton(vo: TradeTimer, formatter: (Long) -> String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val labels = remember(context) { TradeLabels(context) }
    val trend = if (vo.direction == TradeTimer.Direction.UP) Trend.CALL else Trend.PUT
    Button(onClick, modifier, enabled = vo.isEnabled) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            when (vo) {
                is TradeTimer.Ftt -> {
                    Text(labels.getLabel(Config.TradingTool.OPTION, trend))
                    Text(formatter(vo.income))
                }
                is TradeTimer.Cfd -> Text(labels.getLabel(Config.TradingTool.CFD, trend))
                is TradeTimer.Drt -> Text(formatter(vo.income))
            }
        }
    }
}
