/*
 * Draws a trade settings panel with investment, expiration, rft count and history controls: a
 * horizontal row in portrait and a vertical column in landscape. The entry composable turns the
 * view model's collected state into a BriviTecPanelUiState and passes it down with two formatters
 * and one dispatch callback. Each tappable control reports a BriviTecEvent through that one
 * callback. Expiration and rft count come and go with fade and size animations, so the other
 * controls resize smoothly instead of jumping.
 */
package app.brivitec.ui

import android.content.Context
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.Date
import org.orbitmvi.orbit.compose.collectAsState
import resources.R
import app.channel.formatQuantityString
import IxmeVo.AppTheme
import IxmeVo.AppTheme as ProvideAppTheme
import brivitec.BriviTecPanelUiState
import brivitec.BriviTecEvent
import brivitec.countVisibleItems
import brivitec.isExpirationVisible
import brivitec.isRftCountVisible
import app.compose.ext.MoneyFormatter
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelConfig
import composeext.PreviewAware
import app.ui.animation.valueSpec
import app.compose.ext.animateLongAsState
import app.compose.ext.isLandscapeOrientation
import app.compose.ext.isPortraitOrientation
import app.ui.animation.defaultAnimationSpec
import brivitec.TradingViewModel as BriviTecPanelViewModel
import app.ui.components.EqualWidthRow
import app.ui.components.TintedIcon as TintedImage

@Composable
fun BriviTecPanel(modifier: Modifier = Modifier) {
  // PreviewAware receives two composables: the first draws fixed sample content with no view
  // model, the second wires up the real view model.
  PreviewAware(
    { BriviTecPanelContentPreview(modifier) },
    {
      // The factory is read from LocalViewModelConfig, so a value for that local must be provided
      // above this composable.
      val viewModel: BriviTecPanelViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
      // Reading the collected state through the delegate makes this block recompose on every new
      // state; toUiState then combines it with viewModel.uiState.
      val state by viewModel.collectAsState()
      // The formatters and dispatch are passed as bound references, so the content composables
      // never hold the view model itself.
      BriviTecPanelContent(
        viewModel.uiState.toUiState(state),
        viewModel.uiState::formatInvestment,
        viewModel.uiState::formatExpiration,
        viewModel::dispatch,
        modifier,
      )
    },
  )
}

@Composable
private fun BriviTecPanelContent(
  state: BriviTecPanelUiState,
  formatInvestment: (Long) -> String,
  formatExpiration: (Long) -> String,
  onClick: (BriviTecEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The when has no else branch, so nothing is drawn if neither orientation check returns true.
  when {
    isPortraitOrientation() -> BriviTecPanelPortrait(
      state,
      formatInvestment,
      formatExpiration,
      onClick,
      modifier,
    )

    isLandscapeOrientation() -> BriviTecPanelLandscape(
      state,
      formatInvestment,
      formatExpiration,
      onClick,
      modifier,
    )
  }
}

@Composable
private fun BriviTecPanelPortrait(
  state: BriviTecPanelUiState,
  formatInvestment: (Long) -> String,
  formatExpiration: (Long) -> String,
  onClick: (BriviTecEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Both count arguments get the same countVisibleItems() value, and the lambda receives itemWidth
  // as the width to share out.
  EqualWidthRow(
    state.countVisibleItems(),
    state.countVisibleItems(),
    modifier,
    AppTheme.spacing.regular,
    AppTheme.sizes.button,
  ) { itemWidth ->
    val sizeSpec = defaultAnimationSpec<Dp>()
    val fadeSpec = defaultAnimationSpec<Float>()
    // Animating the investment width lets it slide to its new share when itemWidth changes as
    // optional items appear or vanish.
    val investmentWidth by animateDpAsState(itemWidth, sizeSpec)
    InvestmentPanelButton(state.investment, formatInvestment, onClick, Modifier.width(investmentWidth))
    Spacer(Modifier.width(AppTheme.spacing.regular))
    // The modifier order matters: clip comes before clickable and background, so both the ripple
    // and the fill stay inside the button shape.
    TintedImage(
      painterResource(R.drawable.ic_history),
      Modifier
        .testTag("HistoryButton")
        .size(AppTheme.sizes.button)
        .clip(AppTheme.shapes.button)
        .clickable { onClick(BriviTecEvent.TradesClick) }
        .background(AppTheme.colors.buttonBackground),
      AppTheme.colors.icon,
    )
    // The gap before expiration shrinks to zero with the same spec as the expiration width. For
    // example, when isExpirationVisible turns false, the spacer and the width both reach 0.dp
    // together, leaving no stray gap.
    AnimatedSpacer(state.isExpirationVisible, AppTheme.spacing.regular, sizeSpec)
    val expirationWidth by animateDpAsState(if (state.isExpirationVisible) itemWidth else 0.dp, sizeSpec)
    // The width is animated separately from the fade, and the button inside fills whatever width
    // the animation currently allows.
    AnimatedVisibilityByState(
      state.expiration,
      Modifier.width(expirationWidth),
      fadeIn(fadeSpec),
      fadeOut(fadeSpec),
    ) { expiration ->
      ExpirationPanelButton(expiration, formatExpiration, onClick, Modifier.fillMaxWidth())
    }
    // This repeats the expiration pattern: spacer, width and fade for the rft count are all driven
    // by isRftCountVisible and state.rftCount.
    AnimatedSpacer(state.isRftCountVisible, AppTheme.spacing.regular, sizeSpec)
    val rftCountWidth by animateDpAsState(if (state.isRftCountVisible) itemWidth else 0.dp, sizeSpec)
    AnimatedVisibilityByState(
      state.rftCount,
      Modifier.width(rftCountWidth),
      fadeIn(fadeSpec),
      fadeOut(fadeSpec),
    ) { rftCount ->
      RftCountPanelButton(rftCount, Modifier.fillMaxWidth())
    }
  }
}

@Composable
private fun BriviTecPanelLandscape(
  state: BriviTecPanelUiState,
  formatInvestment: (Long) -> String,
  formatExpiration: (Long) -> String,
  onClick: (BriviTecEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(modifier = modifier) {
    // The size spec is typed IntSize because expandVertically and shrinkVertically animate
    // IntSize, unlike the Dp spec used in portrait.
    val sizeSpec = defaultAnimationSpec<androidx.compose.ui.unit.IntSize>()
    val fadeSpec = defaultAnimationSpec<Float>()
    InvestmentPanelButton(state.investment, formatInvestment, onClick, Modifier.fillMaxWidth())
    // The top padding sits inside the animated content, so the spacing above an optional item
    // collapses along with it.
    AnimatedVisibilityByState(
      state.expiration,
      Modifier.fillMaxWidth(),
      fadeIn(fadeSpec) + expandVertically(sizeSpec),
      fadeOut(fadeSpec) + shrinkVertically(sizeSpec),
    ) { expiration ->
      ExpirationPanelButton(
        expiration,
        formatExpiration,
        onClick,
        Modifier.fillMaxWidth().padding(top = AppTheme.spacing.regular),
      )
    }
    AnimatedVisibilityByState(
      state.rftCount,
      Modifier.fillMaxWidth(),
      fadeIn(fadeSpec) + expandVertically(sizeSpec),
      fadeOut(fadeSpec) + shrinkVertically(sizeSpec),
    ) { rftCount ->
      RftCountPanelButton(rftCount, Modifier.fillMaxWidth().padding(top = AppTheme.spacing.regular))
    }
    // In landscape, history is a full-width row with an icon and a label, instead of the icon-only
    // square used in portrait.
    HistoryPanelButton(
      { onClick(BriviTecEvent.TradesClick) },
      Modifier.padding(top = AppTheme.spacing.regular).fillMaxWidth(),
    )
  }
}

@Composable
private fun InvestmentPanelButton(
  investment: BriviTecPanelUiState.Investment,
  formatInvestment: (Long) -> String,
  onClick: (BriviTecEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The amount counts toward each new cents value rather than jumping. For example, a change from
  // 100 to 250 passes through values in between before it settles.
  val amount by animateLongAsState(investment.cents, valueSpec())
  val title = stringResource(R.string.trade_settings_investment)
  // Keyed on isTournament as well as amount, so the label is formatted again when only that flag
  // flips. Every animated step of amount is formatted too.
  val value = remember(amount, investment.isTournament) { formatInvestment(amount) }
  PrinoRaButton(
    "InvestmentButton",
    title,
    value,
    { onClick(BriviTecEvent.InvestmentClick) },
    modifier,
    investment.isEnabled,
  )
}

@Composable
private fun ExpirationPanelButton(
  expiration: BriviTecPanelUiState.Expiration,
  formatExpiration: (Long) -> String,
  onClick: (BriviTecEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Only the expiration button passes a trailing arrow icon.
  PrinoRaButton(
    "ExpirationButton",
    stringResource(R.string.trade_settings_expiration),
    expiration.mapLabel(formatExpiration),
    { onClick(BriviTecEvent.ExpirationClick) },
    modifier,
    expiration.isEnabled,
    { Icon(painterResource(R.drawable.ic_arrow_down), contentDescription = null) },
  )
}

@Composable
private fun RftCountPanelButton(
  rftCount: Int,
  modifier: Modifier = Modifier,
) {
  val context = LocalContext.current
  val title = stringResource(R.string.trade_settings_rft_count)
  // The text is built once and built again only when rftCount changes.
  val value = remember(rftCount) { context.rftCountText(rftCount) }
  // An empty click handler and false as the last argument make this button display the count
  // without dispatching any event.
  PrinoRaButton(
    "RftCountButton",
    title,
    value,
    {},
    modifier,
    false,
  )
}

@Composable
private fun HistoryPanelButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .testTag("HistoryButton")
      .height(AppTheme.sizes.buttonHeight)
      .clip(AppTheme.shapes.button)
      .clickable(onClick = onClick)
      .background(AppTheme.colors.buttonBackground),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painterResource(R.drawable.ic_history),
      contentDescription = null,
      modifier = Modifier.padding(end = AppTheme.spacing.small),
      tint = AppTheme.colors.icon,
    )
    // Setting lineHeight to the font size keeps the label line no taller than its text, so it
    // centres within the fixed button height.
    Text(
      text = stringResource(R.string.trade_settings_history),
      style = AppTheme.typography.button,
      lineHeight = AppTheme.typography.button.fontSize,
    )
  }
}

@Composable
private fun AnimatedSpacer(
  visible: Boolean,
  width: Dp,
  animationSpec: AnimationSpec<Dp>,
) {
  // The caller supplies the spec, so this gap animates in step with the width of the item it
  // precedes.
  val animatedWidth by animateDpAsState(if (visible) width else 0.dp, animationSpec)
  Spacer(Modifier.width(animatedWidth))
}

/**
 * Time labels are remembered by timeMs, so the formatter runs only when the time changes; Blitz
 * shows a fixed count with a localized unit.
 */
@Composable
private fun BriviTecPanelUiState.Expiration.mapLabel(formatExpiration: (Long) -> String): String =
  when (this) {
    is BriviTecPanelUiState.Expiration.Time -> remember(timeMs) { formatExpiration(timeMs) }
    is BriviTecPanelUiState.Expiration.Blitz -> {
      // The unit string is read on each composition, and the remembered label is rebuilt only if
      // it changes.
      val unit = stringResource(R.string.trade_settings_period_unit)
      // Fixed period length shown together with its unit label
      remember(unit) { "%d %s".format(5, unit) }
    }
  }

/**
 * The count is passed twice, as an Int and as its decimal string; for example, 9 is passed as 9
 * and as "9".
 */
private fun Context.rftCountText(rftCount: Int): String =
  formatQuantityString(R.plurals.rft_count, rftCount, rftCount.toString())

@Composable
private fun BriviTecPanelContentPreview(modifier: Modifier = Modifier) {
  ProvideAppTheme {
    // The sample state uses literal values: 123L for the investment, the current time for
    // expiration and 9 for the rft count. The expiration formatter ignores its input and returns a
    // constant, and clicks are dropped.
    BriviTecPanelContent(
      BriviTecPanelUiState(
        BriviTecPanelUiState.Investment(true, 123L, false),
        BriviTecPanelUiState.Expiration.Time(true, Date().time),
        9,
      ),
      MoneyFormatter::formatDollarsAndCents,
      { "16:56" },
      {},
      modifier,
    )
  }
}
