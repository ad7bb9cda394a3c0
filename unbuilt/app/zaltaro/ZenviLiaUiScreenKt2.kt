/*
 * Defines Compose content: a row of a button icon followed by its label, and a screen that
 * assembles a plan, a clock and formatter function objects and passes them to drawZenviLiaContent.
 * The screen builds its formatters once through remember, so recompositions reuse the same
 * function objects instead of allocating new ones, and the clock lambda defers the time read until
 * it is called.
 */
package app.zaltaro

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.datetime.TimerFormatter
import personal.callback.MoneyFormatter
import app.ui.components.IconCenterInside
import com.lorremex.trading.R
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import app.result.ZenviLiaIntent
import IxmeVo.AppThemeAccessors as AppTheme
import ui.dialog.qwBuPYE33SNVbP

/**
 * Row content for a button: the icon, padded at its end by the theme's padding, sits before the
 * label text.
 */
public val customButtonLambda: @Composable (ILsCZil3ua) -> Unit = @Composable { it ->
    IconCenterInside(
        painter = painterResource(ResourceIds4.buttonIcon),
        modifier = Modifier.padding(end = AppTheme.getPaddings().paddingValues),
        qwBuPYE33SNVbP.zB06gahsc2MUSR().current,
    )
    Text(
        text = stringResource(R.string.buttonLabel),
    )
}

private val screenLambda: @Composable () -> Unit = @Composable {
    val context = LocalContext.current
    // Created from the current context on the first composition and reused afterwards; remember
    // has no key, so a later context change does not rebuild it.
    val timer = remember { TimerFormatter(context) }
    val plan = SavingsPlans.getPlan()
    // The remembered lambda calls currentTimeMs each time it runs, so callers get a fresh reading
    // rather than the time at composition.
    val currentTime = remember { { currentTimeMs() } }
    // Formatter references are cached; the MoneyFormatter ones are re-created when it changes
    drawZenviLiaContent(
        plan,
        currentTime,
        remember { TimerFormatRef(timer) },
        remember(MoneyFormatter) { BalanceWithRoundRef(MoneyFormatter) },
        remember(MoneyFormatter) { BalanceRoundRef(MoneyFormatter) },
        remember(MoneyFormatter) { BalancePercentRef(MoneyFormatter) },
        { consumeIntent(it) },
    )
}

/**
 * Wall-clock milliseconds since the Unix epoch, as System.currentTimeMillis returns.
 */
private fun currentTimeMs(): Long = System.currentTimeMillis()

private fun consumeIntent(it: ZenviLiaIntent) {
}
