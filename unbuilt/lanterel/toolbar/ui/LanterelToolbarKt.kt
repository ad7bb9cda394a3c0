/*
 * Renders a horizontal toolbar whose buttons are driven by a view model's state and report taps
 * back to it as ToolbarEvent values. LanterelToolbarView gets the view model through the app
 * component's factory. It collects state and side effects, maps the state with uiStateMapper and
 * hands the result to LanterelToolbarContent. Side effects are written into the navigation event
 * state rather than handled here. Every button sits inside AnimatedVisibility with the same enter
 * and exit transitions. The balance area shows the deposit, rebuy or refresh button according to
 * which BalanceButton variant the state holds.
 */
package lanterel.toolbar.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.util.LocalAppComponent
import app.compose.ext.ViewWithPreview
import app.compose.util.colorAnimationSpec
import app.compose.ext.defaultAnimationSpec
import app.compose.util.rememberNavigationEvent
import app.resources.R
import app.ui.components.AppButton
import app.icon.AppIcon
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.layout.AppSpacer
import app.ui.theme.AppPreviewTheme
import IxmeVo.AppThemeAccessors as AppTheme
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import lanterel.toolbar.ToolbarEvent
import lanterel.toolbar.LanterelToolbarUiState
import lanterel.toolbar.viewmodel.LanterelToolbarViewModel

@Composable
fun LanterelToolbarView(modifier: Modifier = Modifier) {
	// The preview branch draws LanterelToolbarPreview with fixed state, while content wires the
	// real view model; both receive the same modifier.
	ViewWithPreview(
		previewContent = { LanterelToolbarPreview(modifier = modifier) },
		content = {
			val viewModel: LanterelToolbarViewModel = viewModel(factory = LocalAppComponent.current.viewModelFactory)
			val toolbarState by viewModel.collectAsState()
			var navigationEvent by rememberNavigationEvent()
			
			// Side effects of the view model are handed over to the shared navigation state
			viewModel.collectSideEffect { navigationEvent = it }
			
			LanterelToolbarContent(
				state = viewModel.uiStateMapper.map(toolbarState),
				onEvent = viewModel::onEvent,
				modifier = modifier
			)
		}
	)
}

/**
 * Shows the toolbar in the preview theme with hand-built state and an onEvent that ignores every
 * event.
 */
@Composable
private fun LanterelToolbarPreview(modifier: Modifier = Modifier) {
	AppPreviewTheme {
		// With this state the preview shows the callback, ralsaLor and refresh buttons, with
		// refresh not loading.
		val state = LanterelToolbarUiState(
			personalCallbackVisible = true,
			personalCallbackEnabled = true,
			ralsaLorVisible = true,
			balanceButton = LanterelToolbarUiState.BalanceButton.RefreshBalance(loading = false)
		)
		
		LanterelToolbarContent(state = state, onEvent = {}, modifier = modifier)
	}
}

@Composable
private fun LanterelToolbarContent(
	state: LanterelToolbarUiState,
	onEvent: (ToolbarEvent) -> Unit,
	modifier: Modifier = Modifier,
) {
	// Each child stays composed and only animates its own visibility, so state changes animate
	// buttons in and out instead of rebuilding the row.
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically
	) {
		personalCallbackButton(
			visible = state.personalCallbackVisible,
			enabled = state.personalCallbackEnabled,
			onClick = { onEvent(ToolbarEvent.PersonalCallback) }
		)
		ralsaLorButton(
			visible = state.ralsaLorVisible,
			onClick = { onEvent(ToolbarEvent.RalsaLor) }
		)
		// The weighted spacer takes all leftover width, pushing the two icon buttons to the start
		// and the balance buttons to the end.
		AppSpacer(modifier = Modifier.weight(1f))
		// Deposit is matched by equality, while Rebuy and RefreshBalance are matched by type
		// because they carry a loading flag.
		depositButton(
			visible = state.balanceButton == LanterelToolbarUiState.BalanceButton.Deposit,
			onClick = { onEvent(ToolbarEvent.Deposit) }
		)
		// The safe cast yields null for any other variant, and "== true" turns that null into
		// false; for example RefreshBalance(loading = true) still gives the rebuy button loading =
		// false.
		rebuyButton(
			visible = state.balanceButton is LanterelToolbarUiState.BalanceButton.Rebuy,
			loading = (state.balanceButton as? LanterelToolbarUiState.BalanceButton.Rebuy)?.loading == true,
			onClick = { onEvent(ToolbarEvent.Rebuy) }
		)
		refreshBalanceButton(
			visible = state.balanceButton is LanterelToolbarUiState.BalanceButton.RefreshBalance,
			loading = (state.balanceButton as? LanterelToolbarUiState.BalanceButton.RefreshBalance)?.loading == true,
			onClick = { onEvent(ToolbarEvent.Refresh) }
		)
	}
}

/**
 * When disabled the icon stays visible, but its click handler is switched off and its tint
 * animates toward iconDisabled.
 */
@Composable
private fun personalCallbackButton(visible: Boolean, enabled: Boolean, onClick: () -> Unit) {
	AnimatedVisibility(
		visible = visible,
		enter = buttonEnterTransition(),
		exit = buttonExitTransition()
	) {
		val tint = if (enabled) AppTheme.colors.iconPrimary else AppTheme.colors.iconDisabled
		
		// Padding comes first so the gap lies outside the sized button, and clip precedes
		// clickable so the touch area and background follow the button shape.
		AppIcon(
			painter = painterResource(R.drawable.ic_personal_callback),
			modifier = Modifier
				.testTag("PersonalCallbackButton")
				.padding(end = AppTheme.spacings.small)
				.size(AppTheme.sizes.iconButton)
				.clip(AppTheme.shapes.button)
				.clickable(enabled = enabled, onClick = onClick)
				.background(AppTheme.colors.buttonBackground),
			tint = animateColorAsState(targetValue = tint, animationSpec = colorAnimationSpec()).value
		)
	}
}

/**
 * Unlike the personal callback button this one has no enabled flag, so whenever it is visible it
 * is clickable.
 */
@Composable
private fun ralsaLorButton(visible: Boolean, onClick: () -> Unit) {
	AnimatedVisibility(
		visible = visible,
		enter = buttonEnterTransition(),
		exit = buttonExitTransition()
	) {
		AppIcon(
			painter = painterResource(R.drawable.ic_repeat_deposit),
			modifier = Modifier
				.testTag("RalsaLorButton")
				.padding(end = AppTheme.spacings.small)
				.size(AppTheme.sizes.iconButton)
				.clip(AppTheme.shapes.button)
				.clickable(onClick = onClick)
				.background(AppTheme.colors.buttonBackground),
			tint = AppTheme.colors.iconPrimary
		)
	}
}

/**
 * Zero horizontal padding and zero minimum width let the button shrink to the icon's width, while
 * buttonHeight keeps a minimum height.
 */
@Composable
private fun depositButton(visible: Boolean, onClick: () -> Unit) {
	AnimatedVisibility(
		visible = visible,
		enter = buttonEnterTransition(),
		exit = buttonExitTransition()
	) {
		AppButton(
			testTag = "DepositButton",
			style = ButtonStyle.Primary,
			size = ButtonSize.Small,
			onClick = onClick,
			modifier = Modifier
				.padding(start = AppTheme.spacings.small)
				.defaultMinSize(minWidth = 0.dp, minHeight = AppTheme.sizes.buttonHeight),
			shape = AppTheme.shapes.button,
			horizontalPadding = 0.dp
		) {
			AppIcon(
				painter = painterResource(R.drawable.ic_deposit),
				modifier = Modifier,
				tint = AppTheme.colors.iconPrimary
			)
		}
	}
}

/**
 * The loading flag is handed to AppButton, which decides how loading looks and behaves; this
 * button uses compactButtonHeight as its minimum height.
 */
@Composable
private fun rebuyButton(visible: Boolean, loading: Boolean, onClick: () -> Unit) {
	AnimatedVisibility(
		visible = visible,
		enter = buttonEnterTransition(),
		exit = buttonExitTransition()
	) {
		AppButton(
			testTag = "RebuyButton",
			style = ButtonStyle.Primary,
			size = ButtonSize.Small,
			onClick = onClick,
			modifier = Modifier
				.padding(start = AppTheme.spacings.small)
				.defaultMinSize(minWidth = 0.dp, minHeight = AppTheme.sizes.compactButtonHeight),
			shape = AppTheme.shapes.button,
			loading = loading
		) {
			AppIcon(
				painter = painterResource(R.drawable.ic_rebuy),
				modifier = Modifier,
				tint = AppTheme.colors.iconPrimary
			)
		}
	}
}

/**
 * Clicks are disabled while loading, so repeated taps cannot send another Refresh until loading
 * ends.
 */
@Composable
private fun refreshBalanceButton(visible: Boolean, loading: Boolean, onClick: () -> Unit) {
	AnimatedVisibility(
		visible = visible,
		enter = buttonEnterTransition(),
		exit = buttonExitTransition()
	) {
		Box(
			modifier = Modifier
				.testTag("RefreshBalanceButton")
				.padding(start = AppTheme.spacings.small)
				.size(AppTheme.sizes.iconButton)
				.clip(AppTheme.shapes.button)
				.clickable(enabled = !loading, onClick = onClick)
				.background(AppTheme.colors.buttonBackground),
			contentAlignment = Alignment.Center
		) {
			// Swaps between the refresh icon and a progress indicator whenever loading flips,
			// fading and scaling the old content out as the new one comes in.
			AnimatedContent(
				targetState = loading,
				transitionSpec = { fadeIn() + scaleIn() togetherWith fadeOut() + scaleOut() }
			) { isLoading ->
				if (isLoading) {
					CircularProgressIndicator()
				} else {
					AppIcon(
						painter = painterResource(R.drawable.ic_refresh_balance),
						modifier = Modifier,
						tint = AppTheme.colors.iconPrimary
					)
				}
			}
		}
	}
}

/**
 * Fade, scale and expansion from the centre run together, so the button's space in the row grows
 * as it appears and neighbouring buttons slide instead of jumping.
 */
private fun buttonEnterTransition(): EnterTransition =
	fadeIn(animationSpec = defaultAnimationSpec()) +
		scaleIn(animationSpec = defaultAnimationSpec()) +
		expandIn(animationSpec = defaultAnimationSpec(), expandFrom = Alignment.Center)

/**
 * Mirrors the enter transition: the button fades, scales down and shrinks toward its centre,
 * releasing its row space as it disappears.
 */
private fun buttonExitTransition(): ExitTransition =
	fadeOut(animationSpec = defaultAnimationSpec()) +
		scaleOut(animationSpec = defaultAnimationSpec()) +
		shrinkOut(animationSpec = defaultAnimationSpec(), shrinkTowards = Alignment.Center)
