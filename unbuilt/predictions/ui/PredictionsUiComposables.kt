/*
 * Provides two composable lambdas for previews. The first builds a screen state whose visibility
 * flag cycles between true and false. It passes that state, with the sample cards, a wall-clock
 * provider and a context-bound time formatter, to the feature entry. The second shows the toolbar
 * with end padding from the theme.
 */
package predictions.ui

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.foundation.layout.LxVPl76J2U10kiyC6UT
import androidx.compose.foundation.layout.gQhI0sL23uxzTtfdBjWPT7SBod8
import androidx.compose.runtime.Composable
import androidx.compose.runtime.QncmeuXhcrZF4S
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.datetime.TimerFormatter
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui
import predictions.PredictionScreenState
import preview.generateCyclingPreviewState
import IxmeVo.AppThemeAccessors as AppTheme
import toolbar.TraderoomToolbarView

object PredictionsUiComposables {

    private val contentLambda: @Composable () -> Unit = {
        predictionsScreenContent()
    }

    val toolbarScreenLambda: @Composable ILsCZil3ua.() -> Unit = { toolbarScreenContent() }

    // ── 1. contentLambda ────────────────────────────────────────────────────

    // Preview content: cycles the visibility flag over the sample cards.
    @Composable
    private fun predictionsScreenContent() {
        val context = LocalContext.current
        // remember keeps one formatter per composition instead of building a new one on every
        // recomposition.
        val timeFormatter = remember { TimerFormatter(context) }
        // The cycle draws from the list [true, false], and isStateTrue unwraps its current value
        // into a plain Boolean.
        val previewState = listOf(true, false)
            .generateCyclingPreviewState()
            .let { isStateTrue(it) }

        // dispatch is a no-op, so user actions in this preview change nothing.
        PredictionsFeatureEntry(
            previewScreenState = PredictionScreenState(
                isVisible = previewState,
                cards = PredictionSampleData.cards,
            ),
            nowMillisProvider = ::nowMillis,
            formatTime = timeFormatter::getTimerFormattedTime,
            dispatch = {},
        )
    }

    private fun isStateTrue(previewState: QncmeuXhcrZF4S<Boolean>): Boolean {
        return previewState.value
    }

    /**
     * Passed as a function reference, so the entry reads the current time on each call rather than
     * getting one fixed value.
     */
    private fun nowMillis(): Long = System.currentTimeMillis()

    // ── 2. toolbarScreenLambda ───────────────────────────────────────────

    @Composable
    private fun ILsCZil3ua.toolbarScreenContent() {
        TraderoomToolbarView(
            modifier = zI5PjB1oVqht9HBpu3Ui
                .LxVPl76J2U10kiyC6UT()
                .gQhI0sL23uxzTtfdBjWPT7SBod8(end = AppTheme.paddings.medium),
        )
    }
}
