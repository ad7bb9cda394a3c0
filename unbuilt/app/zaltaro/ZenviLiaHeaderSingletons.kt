/*
 * Holds header content as composable lambdas stored once in an object, each forwarding to a
 * private render function. The pieces are a timer, a calculating-results view, reward and
 * prize-fund views, two icon-and-two-labels columns, and two button labels. The scope arguments
 * each lambda receives are passed into its render function, which draws without reading them. The
 * timer is fed preview state, the wall clock and a remembered formatter, and the intents it emits
 * are dropped.
 */
package app.zaltaro

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lorremex.trading.R
import app.datetime.TimerFormatter
import app.result.ZenviLiaIntent
import app.result.ZenviLiaUiState
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.IconCenterInside

// Shared composable lambdas used by the ZenviLia header.
object ZenviLiaHeaderSingletons {
    /**
     * Being a val on an object, the same lambda instance is handed out on every read and across
     * recompositions.
     */
    private val contentLambda: @Composable () -> Unit = { renderContent() }
    val animatedVisibilityLambda: @Composable (AnimatedVisibilityScope) -> Unit = { renderAnimatedVisibility(it) }
    val userRewardLambda: @Composable (AnimatedVisibilityScope, ZenviLiaUiState.RewardState) -> Unit = { sv, ur -> renderUserReward(sv, ur) }
    val prizeFundLambda: @Composable (AnimatedVisibilityScope, String) -> Unit = { sv, pf -> renderPrizeFund(sv, pf) }
    val transparentColumnLambda: @Composable (ColumnScope) -> Unit = { csv -> renderSecondaryColumn(csv) }
    /**
     * Despite the numbering, the lambda ending in 2 draws the primary column and the one without a
     * number draws the secondary column.
     */
    val transparentColumnLambda2: @Composable (ColumnScope) -> Unit = { csv -> renderPrimaryColumn(csv) }
    val customButtonLambda: @Composable (RowScope) -> Unit = { bs -> renderButtonLabelA(bs) }
    val customButtonLambda2: @Composable (RowScope) -> Unit = { bs -> renderButtonLabelB(bs) }

    @Composable
    private fun renderContent() {
        val context = LocalContext.current
        // remember builds one TimerFormatter per composition from the current context instead of a
        // new one on every recomposition.
        val timerFormatter = remember { TimerFormatter(context) }
        val state = ZenviLiaHeaderPreviewData.previewState()

        AnimatedTimer(
            state = state,
            timeProvider = { currentTime() },
            formatter = remember { timerFormatter::getTimerFormattedTime },
            onEvent = { ignoreValue(it) },
        )

    }

    private fun ignoreValue(it: ZenviLiaIntent) {}

    private fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    @Composable
    private fun renderPrimaryColumn(csv: ColumnScope) {
        IconCenterInside(
            resource = painterResource(id = R.drawable.ic_wallet),
            color = AppTheme.colors.accent,
        )
        // Full-width text lets TextAlign.Center center the label across the column beneath the
        // icon; the next label repeats this in the secondary color.
        Text(
            text = stringResource(R.string.primary_label),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyStyle()
        )
        Text(
            text = stringResource(R.string.promo_label),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyStyle()
        )
    }

    @Composable
    private fun renderAnimatedVisibility(bs: AnimatedVisibilityScope) {
        CalculatingResults()
    }

    @Composable
    private fun renderButtonLabelA(bs: RowScope) {
        Text(
            text = stringResource(R.string.button_title),
        )
    }

    @Composable
    private fun renderSecondaryColumn(csv: ColumnScope) {
        IconCenterInside(
            resource = painterResource(id = R.drawable.ic_wallet),
            color = AppTheme.colors.accent
        )
        // Same layout as the primary column, with the secondary labels under the same wallet icon.
        Text(
            text = stringResource(R.string.secondary_label),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyStyle()
        )
        Text(
            text = stringResource(R.string.secondary_value_label),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyStyle()
        )
    }

    @Composable
    private fun renderUserReward(sv: AnimatedVisibilityScope, userReward: ZenviLiaUiState.RewardState) {
        UserRewardView(userReward)
    }

    @Composable
    private fun renderPrizeFund(sv: AnimatedVisibilityScope, prizeFund: String) {
        PrizeFundView(prizeFund)
    }

    @Composable
    private fun renderButtonLabelB(bs: RowScope) {
        // No style or color is set, so this label and button label A both follow the ambient text
        // style of the enclosing row.
        Text(
            text = stringResource(R.string.connect_wallet),
        )
    }
}
