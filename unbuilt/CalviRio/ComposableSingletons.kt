/*
 * Holds composable lambdas as fields of a singleton object, so each access returns the same lambda
 * instance, and each lambda calls one private composable. The screen lambda builds an event
 * snapshot from sample data and passes it to DetailedPredictionContent with a timer provider, a
 * balance mapper and a no-op action handler. The other lambdas draw a themed icon, a
 * string-resource label and the toolbar view.
 */
package CalviRio

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.foundation.layout.LxVPl76J2U10kiyC6UT
import androidx.compose.foundation.layout.gQhI0sL23uxzTtfdBjWPT7SBod8
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.candles.TimeFrame
import app.datetime.TimerFormatter
import designsystem.Icon
import ui.dialog.Text
import app.events.EventState
import app.money.MoneyFormatter
import preview.generateCyclingPreviewState
import res.painterResource
import res.stringResource
import resources.DrawableIds
import app.resources.StringIds
import IxmeVo.AppThemeAccessors as AppTheme
import timer.ChartMarkerHost
import toolbar.TraderoomToolbarView
import androidx.compose.ui.Modifier

// Composable lambdas shared by the detailed prediction screen.
object ComposableSingletons {
  private val screenLambda: @Composable () -> Unit = { ScreenContent() }

  /**
   * The receiver is aliased RowScope, so this lambda can only be invoked inside that scope, though
   * its body does not use it.
   */
  val toolbarScreenLambda: @Composable ILsCZil3ua.() -> Unit = { ToolbarScreenContent() }

  val iconLambda: @Composable () -> Unit = { IconContent() }

  val customButtonLambda: @Composable ILsCZil3ua.() -> Unit = { CustomButtonContent() }

  // Screen fed with sample data.
  @Composable
  private fun ScreenContent() {
    val context = LocalContext.current
    val timerFormatter = remember { TimerFormatter(context) }
    val cards = generateCyclingPreviewState(
      listOf(PredictionSampleData.sampleCards(), emptyList())
    )
    // On an empty card list firstOrNull gives null, so nothing is selected; otherwise the first
    // card's title acts as the selected id.
    val selectedCardId = cards.value.firstOrNull()?.title
    // Arguments are positional, so their order must match the Snapshot constructor exactly.
    val state = EventState.Snapshot(
      PredictionSampleData.eventSample,
      cards.value,
      PredictionSampleData.sampleTitle(),
      selectedCardId,
      0L,
      0L,
      null,
      TimeFrame.FIVE_MINUTES
    )
    // Remembered without keys, so one provider survives recompositions; it captures the remembered
    // timerFormatter and builds a new marker host per call, reading the wall clock.
    val predictionHeaderTimerVoProvider = remember {
      { backToMarketTime: Long ->
        ChartMarkerHost.create(
                backToMarketTime = backToMarketTime,
            timeProvider = System::currentTimeMillis,
                formatTime = timerFormatter::getTimerFormattedTime
        )
      }
    }

    // The key is a fixed object, so the function reference is created once.
    val balanceMapper = remember(MoneyFormatter) {
      MoneyFormatter::mapBalance
    }

    DetailedPredictionContent(
      state = state,
      predictionHeaderTimerVoProvider = predictionHeaderTimerVoProvider,
      balanceMapper = balanceMapper,
      onAction = {}
    )
  }

  @Composable
  private fun IconContent() {
    // A null contentDescription leaves the icon without an accessibility label.
    Icon(
      painter = painterResource(DrawableIds.icon),
      contentDescription = null,
      tint = AppTheme.getColors().iconTint()
    )
  }

  @Composable
  private fun CustomButtonContent() {
    Text(text = stringResource(StringIds.buttonLabel))
  }

  @Composable
  private fun ToolbarScreenContent() {
    // Modifier calls apply in chain order, so reordering them can change the layout.
    TraderoomToolbarView(
      modifier = Modifier
        .LxVPl76J2U10kiyC6UT()
        .gQhI0sL23uxzTtfdBjWPT7SBod8(0.dp, 0.dp, AppTheme.getPaddings().toolbarPadding())
    )
  }
}
