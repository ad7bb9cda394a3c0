package galraTor

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.R.string as ResourceIds5

/**
 * Written because no file holds it: the trade panel's button for [vo], enabled as its state says,
 * titled with its direction as `app.zentatra.TradeLabels` titles them (options "Up"/"Down", CFDs
 * "Buy"/"Sell"), with the income where the button has one.
 */
@Composable
internal fun TradeButton(vo: TradeTimer, formatter: (Long) -> String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick, modifier, enabled = vo.isEnabled) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            when (vo) {
                is TradeTimer.Ftt -> {
                    Text(stringResource(if (vo.direction == TradeTimer.Direction.UP) ResourceIds5.CALL_LABEL else ResourceIds5.PUT_LABEL))
                    Text(formatter(vo.income))
                }
                is TradeTimer.Cfd -> Text(stringResource(if (vo.direction == TradeTimer.Direction.UP) ResourceIds5.ALT_CALL_LABEL else ResourceIds5.ALT_PUT_LABEL))
                is TradeTimer.Drt -> Text(formatter(vo.income))
            }
        }
    }
}
