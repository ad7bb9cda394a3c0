/*
 * Builds a Compose screen that gets its view model from a factory supplied through a composition
 * local, collects its state and side effects, and lets ScreenStateContent choose between the
 * loading, error and success layouts. On success, the view model's mapper turns the state into a
 * display model. That model goes to stateless private composables along with formatter function
 * references and one event callback, so clicks flow back into handleIntent. The content stacks a
 * theme-dependent background image under a column of header, glow, turnover block, level cards,
 * divider and rules button. A confetti overlay is drawn on top while the state's flag is set.
 * Becoming visible sends a Resume event, and the end of the confetti animation sends
 * JoinAnimationShown.
 */
package app.zaltaro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.AnimatedBalanceText
import app.ui.components.CustomButton
import app.ui.components.Divider
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.components.ScreenStateContent
import app.components.ToolbarLoadingIndicator
import app.ui.toolbar.ToolbarScreen
import ui.snackbar.showErrorRes
import org.orbitmvi.orbit.compose.collectSideEffect
import org.orbitmvi.orbit.compose.collectAsState
import com.lorremex.trading.R
import app.result.UiEvent
import screen.TradersWaySideEffect as ZenviLiaSideEffect
import app.result.ZenviLiaUiState
import app.state.ZenviLiaLandingViewModel
import app.text.fromRes
import IxmeVo.AppThemeAccessors as AppTheme
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.ScreenVisibilityEffect
import app.components.contentPadding
import androidx.compose.foundation.isSystemInDarkTheme
import zenvilia.levelCard as ZenviLiaLevelItem
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ZenviLiaUiScreen() {
	// The factory comes from LocalViewModelConfig, so the view model type can only be built by
	// whatever factory that local provides.
	val viewModel: ZenviLiaLandingViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
	val uiState by viewModel.collectAsState()
	val view = LocalView.current
	// The error side effect shows a snackbar against the host view without a coordinator layout,
	// and Close is deliberately consumed with no action.
	viewModel.collectSideEffect { sideEffect ->
		when (sideEffect) {
			ZenviLiaSideEffect.ShowError -> view.showErrorRes(R.string.err_something_went_wrong, withoutCoordinatorLayout = true)
			ZenviLiaSideEffect.Close -> Unit
		}
	}
	// Only a change to visible sends Resume(true). Hiding the screen sends nothing.
	ScreenVisibilityEffect(
		onVisibilityChanged = { if (it) viewModel.handleIntent(UiEvent.Resume(true)) },
	)
	// This is kept outside ScreenStateContent because the toolbar action that displays it sits
	// outside the content slot. It is updated from the success lambda below.
	var isRefreshing by remember { mutableStateOf(false) }

	ToolbarScreen(
		title = fromRes(R.string.traders_way_title),
		modifier = Modifier.testTag("ZenviLiaRoot"),
		actions = {
			ToolbarLoadingIndicator(
				isRefreshing,
				Modifier.padding(end = AppTheme.spacing.regular),
			)
		},
	) {
		ScreenStateContent(
			state = uiState,
			onRetryClick = {},
			modifier = Modifier.fillMaxSize(),
		) { successState, refreshing ->
			isRefreshing = refreshing
			// The mapper runs each time this slot recomposes. The formatters and server time are
			// passed as function references so the content composables never touch the view model
			// directly.
			ZenviLiaContent(
				state = viewModel.uiStateMapper.map(successState),
				currentTimeMillis = viewModel::getServerTime,
				formatTime = viewModel.uiStateMapper::formatTimer,
				formatAmount = viewModel.uiStateMapper::formatAmount,
				formatLevelAmount = viewModel.uiStateMapper::formatPrizeFund,
				formatPercent = viewModel.uiStateMapper::formatPercent,
				onEvent = viewModel::handleIntent,
			)
		}
	}
}

@Composable
private fun ZenviLiaContent(
	state: ZenviLiaUiState,
	currentTimeMillis: () -> Long,
	formatTime: (Long) -> String,
	formatAmount: (Long) -> String,
	formatLevelAmount: (Long) -> String,
	formatPercent: (Float) -> String,
	onEvent: (UiEvent) -> Unit,
) {
	// The whole Box scrolls, so the background image moves with the content instead of staying
	// fixed behind it.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.contentPadding(AppTheme.spacing.medium, AppTheme.sizes.bottomInset)
			.verticalScroll(rememberScrollState()),
	) {
		// The drawable follows the system dark setting, not an app-level theme flag. FillWidth
		// scales it to the available width while keeping its aspect ratio.
		Image(
			painter = painterResource(
				if (isSystemInDarkTheme()) R.drawable.traders_way_background_dark else R.drawable.traders_way_background_light,
			),
			contentDescription = null,
			modifier = Modifier
				.fillMaxWidth()
				.contentPadding(AppTheme.spacing.extraLarge, 0.dp),
			contentScale = ContentScale.FillWidth,
		)
		// Later Box children draw on top, so this column sits over the background image.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(vertical = AppTheme.spacing.medium),
		) {
			ZenviLiaHeader(state, currentTimeMillis, formatTime, onEvent)
			GlowView()
			TurnoverView(state, formatAmount, onEvent, Modifier.fillMaxWidth())
			// One card is drawn per entry, in list order. With an empty list the divider follows
			// the turnover block directly.
			for (level in state.zenviLiaLevelCardVOs) {
				ZenviLiaLevelItem(
					level,
					formatAmount,
					formatLevelAmount,
					formatPercent,
					Modifier
						.fillMaxWidth()
						.padding(horizontal = AppTheme.spacing.medium)
						.padding(bottom = AppTheme.spacing.small),
				)
			}
			Divider(
				Modifier
					.fillMaxWidth()
					.padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
			)
			RulesButton(
				onClick = { onEvent(UiEvent.RulesButtonClick) },
				modifier = Modifier.fillMaxWidth(),
			)
		}
		// This is the Box's last child, so the confetti is drawn above the column and the
		// background.
		if (state.isJoinAnimationVisible) {
			ConfettiLottieAnimation(onFinished = { onEvent(UiEvent.JoinAnimationShown) })
		}
	}
}

@Composable
private fun GlowView(modifier: Modifier = Modifier) {
	// Both children align to the bottom. The glow image ends large spacing above the bottom edge,
	// and the 28dp surface strip fills the bottom edge.
	Box(
		modifier = modifier,
		contentAlignment = Alignment.BottomCenter,
	) {
		Image(
			painter = painterResource(R.drawable.traders_way_glow),
			contentDescription = null,
			modifier = Modifier
				.padding(bottom = AppTheme.spacing.large)
				.fillMaxWidth()
				.height(70.dp),
			contentScale = ContentScale.FillBounds,
		)
		// The surface-coloured strip has rounded top corners only. Its flat bottom meets the
		// surface background of TurnoverView placed right after GlowView, forming the rounded top
		// of one card.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(28.dp)
				.background(
					color = AppTheme.colors.surface,
					shape = RoundedCornerShape(
						topStart = AppTheme.radius.large,
						topEnd = AppTheme.radius.large,
					),
				),
		)
	}
}

@Composable
private fun TurnoverView(
	state: ZenviLiaUiState,
	formatAmount: (Long) -> String,
	onEvent: (UiEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	// The surface background continues the strip from GlowView. The caller's modifier comes first,
	// so its width applies before this background and padding.
	Column(
		modifier = modifier
			.background(AppTheme.colors.surface)
			.padding(horizontal = AppTheme.spacing.medium)
			.padding(bottom = AppTheme.spacing.medium),
		verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = stringResource(R.string.traders_way_turnover),
			modifier = Modifier.fillMaxWidth(),
			textAlign = TextAlign.Center,
			style = AppTheme.typography.body,
		)
		// The turnover value is formatted through the mapper's formatAmount supplied from the
		// screen.
		AnimatedBalanceText(
			state.userTurnover,
			formatAmount,
			style = AppTheme.typography.headline,
		)
		// The local-currency link appears only when a currency is present, and tapping it sends
		// ShowInLocalCurrencyButtonClick. Clip comes before clickable so the ripple stays inside
		// the small shape. Padding comes after clickable, so the padded area is also tappable.
		if (state.localCurrency != null) {
			Text(
				text = stringResource(R.string.traders_way_local_currency_turnover, state.localCurrency),
				modifier = Modifier
					.testTag("LocalCurrencyButton")
					.clip(AppTheme.shapes.small)
					.clickable { onEvent(UiEvent.ShowInLocalCurrencyButtonClick) }
					.padding(horizontal = AppTheme.spacing.small),
				color = AppTheme.colors.accent,
				textAlign = TextAlign.Center,
				style = AppTheme.typography.body,
			)
		}
		Text(
			text = stringResource(R.string.traders_way_turnover_hint),
			modifier = Modifier.fillMaxWidth(),
			color = AppTheme.colors.textSecondary,
			textAlign = TextAlign.Center,
			style = AppTheme.typography.body,
		)
	}
}

@Composable
private fun RulesButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
	// The fill-width and padding are chained after the caller's modifier, so they apply even if
	// the caller passes a plain Modifier.
	CustomButton(
		testTag = "RulesButton",
		style = ButtonStyle.Neutral,
		scale = ButtonStyle2.Filled,
		onClick = onClick,
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
	) {
		Text(text = stringResource(R.string.traders_way_rules))
	}
}

@Composable
private fun ConfettiLottieAnimation(onFinished: () -> Unit) {
	// The composition loads asynchronously from the raw resource. Until it is ready, nothing is
	// drawn and progress stays at 0.
	val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.traders_way_confetti))
	// With default arguments this plays the composition once, so progress climbs from 0 to 1f and
	// stays there.
	val progress by animateLottieCompositionAsState(composition)
	LottieAnimation(
		composition = composition,
		renderMode = RenderMode.HARDWARE,
	)
	// Reports the end of the animation once it has fully played
	if (progress == 1f) {
		// This runs in an effect, so it fires once when progress reaches 1f rather than on
		// every recomposition while progress stays at 1f.
		LaunchedEffect(Unit) {
			onFinished()
		}
	}
}
