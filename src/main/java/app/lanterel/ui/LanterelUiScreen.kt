/*
 * Builds a trading screen that pairs a chart area with a trade-entry panel, laid out as a column
 * in portrait and a row in landscape. LanterelScreen gets a LanterelViewModel, collects its state,
 * and shows content only for the success case, where the view model's mapper turns that state into
 * a LanterelUiState. Every private composable below reads that single LanterelUiState, and user
 * actions travel back as LanterelEvent values through the onEvent callback. Panels that appear and
 * disappear are wrapped in animated visibility helpers driven by boolean or nullable fields of the
 * ui state.
 */
package app.lanterel.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lanterel.LanterelEvent
import app.lanterel.LanterelUiState
import app.lanterel.fragmentClass
import backpress.OnBackPressedListener
import com.lorremex.trading.R
import chartheader.ChartHeader
import chartinfo.ChartInfoPanel
import com.lorremex.trading.modules.trading.bin.charts.active.investment.ActiveInvestmentView as ChartOverlayView
import charttoolbar.ChartToolbar
import chartsettings.panel.ui.ChartSettingsPanel as ChartToolsRow
import androidx.compose.ui.graphics.ColorFilter
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelConfig
import composeext.PreviewAware
import app.compose.ext.LifecycleObserver
import app.compose.ext.landscapePadding
import app.compose.ext.noRippleClickable
import app.compose.ext.isLandscapeOrientation
import app.compose.ext.isPortraitOrientation
import common.contentAnimationSpec
import common.expandAnimationSpec
import common.panelAnimationSpec
import IxmeVo.AppThemeAccessors as AppTheme
import org.orbitmvi.orbit.compose.collectAsState
import galraTor.PrinoRa as TradeButtons
import app.brivitec.ui.BriviTecPanel as TradeInputPanel
import lanterel.navigation.LanterelViewModel
import app.components.ScreenStateContent

@Composable
fun LanterelScreen(
    backPressHandler: (OnBackPressedListener?) -> Unit,
) {
    // The factory comes from the composition local, so this screen needs a provider of
    // LocalViewModelConfig above it.
    val viewModel: LanterelViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // The collected state is a delegated value, so each new emission from the view model
    // recomposes everything below.
    val screenState by viewModel.collectAsState()

    // The view model handles back presses only while the screen is resumed
    LifecycleObserver(
        onResume = { _ ->
            viewModel.onEvent(LanterelEvent.Resume)
            backPressHandler(viewModel)
        },
        onPause = { flag ->
            viewModel.onEvent(LanterelEvent.Pause(flag))
            backPressHandler(null)
        },
    )

    // The empty lambda is passed as ScreenStateContent's second argument, and the test tag on the
    // root modifier lets UI tests find the screen.
    ScreenStateContent(
        screenState,
        {},
        Modifier.testTag("LanterelRoot").fillMaxSize(),
    ) { successState, _ ->
        val uiState = viewModel.uiStateMapper.toUiState(successState)
        // The state is mapped again on every recomposition of the success content, and events go
        // straight back to the view model's onEvent.
        LanterelContent(uiState = uiState, onEvent = viewModel::onEvent)
    }
}

/**
 * In portrait the chart takes all height left over by the trade panel, which keeps its natural
 * height at the bottom.
 */
@Composable
private fun LanterelPortrait(uiState: LanterelUiState, onEvent: (LanterelEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        ChartPanel(
            uiState = uiState,
            onEvent = onEvent,
            modifier = Modifier
                .weight(1f)
                .padding(top = AppTheme.dimens.spacing),
        )
        PrinoRa(
            uiState = uiState,
            modifier = Modifier.padding(AppTheme.dimens.spacing),
        )
    }
}

/**
 * In landscape the chart takes all width left over by the trade panel, which has a fixed width
 * from R.dimen.trade_panel_width. Only the trade panel gets end padding, because it is the one
 * touching the right edge.
 */
@Composable
private fun LanterelLandscape(uiState: LanterelUiState, onEvent: (LanterelEvent) -> Unit) {
    Row(modifier = Modifier.fillMaxSize()) {
        ChartPanel(
            uiState = uiState,
            onEvent = onEvent,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = AppTheme.dimens.spacing),
        )
        PrinoRa(
            uiState = uiState,
            modifier = Modifier
                .width(dimensionResource(R.dimen.trade_panel_width))
                .fillMaxHeight()
                .padding(vertical = AppTheme.dimens.spacing)
                .padding(end = AppTheme.dimens.spacing),
        )
    }
}

/**
 * If neither orientation check returns true, no layout is drawn and only the trading-unavailable
 * view can appear.
 */
@Composable
private fun LanterelContent(uiState: LanterelUiState, onEvent: (LanterelEvent) -> Unit) {
    if (isPortraitOrientation()) {
        LanterelPortrait(uiState = uiState, onEvent = onEvent)
    } else if (isLandscapeOrientation()) {
        LanterelLandscape(uiState = uiState, onEvent = onEvent)
    }

    // Drawn on top of the orientation-specific layout
    if (uiState.isTradingUnavailableViewVisible) {
        TradingUnavailableView(modifier = Modifier.fillMaxSize())
    }
}

/**
 * Swaps the strip under the chart. When uiState.isDrawingToolsPanelVisible is true, ChartInfoPanel
 * is shown. Otherwise the tools row is shown, and in landscape the progress bar sits next to it
 * because the trade panel there has no slot for it.
 */
@Composable
private fun ChartPanels(uiState: LanterelUiState, modifier: Modifier = Modifier) {
    AnimatedContent(
        targetState = uiState.isDrawingToolsPanelVisible,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.spacing),
        transitionSpec = { chartPanelsTransition() },
        contentAlignment = Alignment.TopCenter,
    ) { isChartInfoPanelVisible ->
        if (isChartInfoPanelVisible) {
            ChartInfoPanel(modifier = Modifier.fillMaxWidth())
        } else if (isLandscapeOrientation()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                ChartToolsRow()
                AnimatedZenviLiaProgressBar(
                    isVisible = uiState.isZenviLiaProgressBarVisible,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = AppTheme.dimens.spacing),
                )
            }
        } else {
            // In portrait the tools row is centred across the full width and the progress bar is
            // left to PrinoRa instead.
            ChartToolsRow(Modifier.fillMaxWidth(), Arrangement.Center)
        }
    }
}

/**
 * The incoming strip fades in while growing from 90% scale, and the outgoing one fades out while
 * shrinking to 90%. Only the enter specs get the 100 ms delayMillis, so the old strip starts
 * leaving before the new one starts appearing.
 */
private fun chartPanelsTransition(): ContentTransform =
    (fadeIn(contentAnimationSpec(delayMillis = 100)) +
        scaleIn(contentAnimationSpec(delayMillis = 100), initialScale = 0.9f))
        .togetherWith(
            fadeOut(contentAnimationSpec()) + scaleOut(contentAnimationSpec(), targetScale = 0.9f)
        )

/**
 * Stacks the trade-entry column: optional progress bar and commission info, the input panel, then
 * the trade buttons. The commission info appears once per orientation, above the input panel in
 * portrait and just above the buttons in landscape.
 */
@Composable
private fun PrinoRa(uiState: LanterelUiState, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        if (isPortraitOrientation()) {
            AnimatedZenviLiaProgressBar(
                isVisible = uiState.isZenviLiaProgressBarVisible,
                modifier = Modifier.fillMaxWidth(),
            )
            AnimatedCommissionInfo(
                isVisible = uiState.isCommissionVisible,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        TradeInputPanel(modifier = Modifier.fillMaxWidth())
        if (isLandscapeOrientation()) {
            // The weighted spacer pushes the commission info and the buttons to the bottom. This
            // works only because the landscape caller gives the column a bounded height with
            // fillMaxHeight.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedCommissionInfo(
                isVisible = uiState.isCommissionVisible,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        TradeButtons(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimens.spacing),
        )
    }
}

/**
 * Enter and exit combine fade, scale and expand or shrink anchored at TopCenter, so the bar grows
 * down from its top edge and collapses back toward it. The same spec set is repeated for the
 * commission info.
 */
@Composable
private fun AnimatedZenviLiaProgressBar(isVisible: Boolean, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(expandAnimationSpec()) +
            scaleIn(expandAnimationSpec()) +
            expandIn(expandAnimationSpec(), expandFrom = Alignment.TopCenter),
        exit = fadeOut(expandAnimationSpec()) +
            scaleOut(expandAnimationSpec()) +
            shrinkOut(expandAnimationSpec(), shrinkTowards = Alignment.TopCenter),
    ) {
        ZenviLiaProgressBar()
    }
}

@Composable
private fun AnimatedCommissionInfo(isVisible: Boolean, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(expandAnimationSpec()) +
            scaleIn(expandAnimationSpec()) +
            expandIn(expandAnimationSpec(), expandFrom = Alignment.TopCenter),
        exit = fadeOut(expandAnimationSpec()) +
            scaleOut(expandAnimationSpec()) +
            shrinkOut(expandAnimationSpec(), shrinkTowards = Alignment.TopCenter),
    ) {
        CommissionInfo()
    }
}

/**
 * Uses the panel spec with a 90% scale instead of the expand or shrink motion, so the panel pops
 * in place without changing layout size.
 */
@Composable
private fun AnimatedValdaVo(isVisible: Boolean, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(panelAnimationSpec()) + scaleIn(panelAnimationSpec(), initialScale = 0.9f),
        exit = fadeOut(panelAnimationSpec()) + scaleOut(panelAnimationSpec(), targetScale = 0.9f),
    ) {
        ValdaVo()
    }
}

/**
 * Takes a nullable status name instead of a flag, and the content lambda receives that name as
 * statusName. The click callback is forwarded unchanged to UpgradeStatusPanel.
 */
@Composable
private fun AnimatedUpgradeStatusPanel(
    upgradeStatusName: String?,
    onUpgradeStatusClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibilityByState(
        upgradeStatusName,
        modifier,
        fadeIn(panelAnimationSpec()) + scaleIn(panelAnimationSpec(), initialScale = 0.9f),
        fadeOut(panelAnimationSpec()) + scaleOut(panelAnimationSpec(), targetScale = 0.9f),
    ) { statusName ->
        UpgradeStatusPanel(statusName, onUpgradeStatusClick)
    }
}

/**
 * Arranges the header, the toolbar and the chart box so the box takes all remaining height, with
 * the chart-panel strip fixed at the bottom. Children of the box are drawn in the order written,
 * so later ones paint over earlier ones.
 */
@Composable
private fun ChartPanel(
    uiState: LanterelUiState,
    onEvent: (LanterelEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        ChartHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.spacing)
                .padding(bottom = AppTheme.dimens.spacing),
        )
        ChartToolbar(
            modifier = Modifier
                .fillMaxWidth()
                .landscapePadding(landscapeEndPadding = AppTheme.dimens.spacing),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Fragment-backed chart once a chart type is known, otherwise the loading block
            when {
                // The loading block shows until a chart type is known.
                uiState.chartScreen != null -> ChartFragment(
                    chartType = uiState.chartScreen,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = AppTheme.dimens.chartSpacing)
                        .landscapePadding(landscapeEndPadding = AppTheme.dimens.spacing),
                )
                else -> LoadingInfoBlock(modifier = Modifier.fillMaxSize())
            }
            // ValdaVo and the upgrade status panel share the same bottom alignment and padding. If
            // both are visible they overlap, and the upgrade panel is drawn above.
            AnimatedValdaVo(
                isVisible = uiState.isValdaVoVisible,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.spacing, vertical = AppTheme.dimens.panelSpacing),
            )
            AnimatedUpgradeStatusPanel(
                upgradeStatusName = uiState.requiredUserStatusName,
                onUpgradeStatusClick = { statusName -> onEvent(LanterelEvent.UpgradeStatusClick(statusName)) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.spacing, vertical = AppTheme.dimens.panelSpacing),
            )
            // Drawn last, so the overlay sits above the chart and both bottom panels; with no
            // alignment it stays at the top start, fixed at 320dp wide.
            AndroidView(
                factory = { context -> ChartOverlayView(context) },
                modifier = Modifier
                    .padding(top = AppTheme.dimens.spacing)
                    .width(320.dp),
            )
        }
        // Uses the default modifier, so ChartPanels supplies its own full width and horizontal
        // padding.
        ChartPanels(uiState = uiState)
    }
}

/**
 * In a preview a tinted placeholder image stands in for the fragment. At runtime the fragment
 * class comes from the chart type, so a change of chartScreen selects a different fragment class.
 */
@Composable
private fun ChartFragment(chartType: LanterelUiState.ChartScreen, modifier: Modifier = Modifier) {
    PreviewAware(
        preview = {
            Image(
                painterResource(R.drawable.chart_placeholder),
                null,
                modifier.background(AppTheme.colors.panel, AppTheme.shapes.panel),
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
            )
        },
        content = {
            AndroidFragment(
                chartType.fragmentClass(),
                modifier.background(AppTheme.colors.panel, AppTheme.shapes.panel).padding(AppTheme.dimens.chartSpacing),
            )
        },
    )
}

/**
 * Fills the chart box while no chart type is known, using the loading icon, title and subtitle
 * strings.
 */
@Composable
private fun LoadingInfoBlock(modifier: Modifier = Modifier) {
    InfoBlock(
        modifier,
        { LoadingIcon() },
        stringResource(R.string.loading_title),
        stringResource(R.string.loading_subtitle),
    )
}

/**
 * Covers the whole screen with an opaque background so the layout beneath is hidden. Its test tag
 * lets tests check when trading is blocked.
 */
@Composable
private fun TradingUnavailableView(modifier: Modifier = Modifier) {
    InfoBlock(
        modifier
            .testTag("TradingUnavailableRoot")
            .background(AppTheme.colors.background)
            // Swallows clicks so the content underneath cannot be used
            .noRippleClickable {}
            .padding(horizontal = AppTheme.dimens.panelSpacing),
        { TradingUnavailableIcon() },
        stringResource(R.string.trading_unavailable_title, stringResource(R.string.trading_unavailable_reason)),
    )
}
