/*
 * Draws the account panel, a rounded clickable box showing the current account's balance name,
 * animated balance, status decoration, tournament state and a drop-down arrow. Outside inspection
 * mode the state comes from the account view model: it is collected, mapped into an
 * AccountPanelUiState on each recomposition, and user taps go back to the view model as
 * AccountPanelEvent values. Layers are stacked in one Box, with a status gradient and a Lottie
 * decoration behind the row of content. Most show/hide pieces share one enter/exit transition
 * pair, and status-specific resources are picked by exhaustive when expressions over
 * StatusDecoration.
 */
package accountpanel.ui

import app.account.AccountPanelEvent
import app.account.AccountPanelUiState
import app.account.AccountPanelUiState.StatusDecoration
import app.account.isBalanceHidden
import app.account.viewmodel.AccountPanelVm
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.InspectionModeSwitch
import app.compose.ext.LocalAppComponent
import app.compose.ext.MoneyFormatter
import app.compose.ext.defaultAnimationSpec
import app.compose.ext.horizontalGradientBrush
import app.compose.ext.toTransparent
import org.orbitmvi.orbit.compose.collectAsState as collectState
import app.resources.R
import app.status.StatusResourceResolver
import app.text.resolveText
import app.ui.components.AnimatedBalanceText
import IxmeVo.AppTheme
import app.ui.theme.PreviewTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorremex.trading.data.types.status.Status

@Composable
fun AccountPanel(
    modifier: Modifier = Modifier
) {
    // The preview branch never touches the view model. It renders the first sample state from
    // AccountPanelPreviewProvider with a formatter that ignores the hidden flag and currency. If
    // the provider has no values, nothing is drawn.
    InspectionModeSwitch(
        preview = {
            // In preview mode the first sample state is shown inside the preview theme.
            val previewState = AccountPanelPreviewProvider().values.firstOrNull()
            if (previewState != null) {
                PreviewTheme {
                    AccountPanelContent(
                        state = previewState,
                        formatBalance = { balance, _, _ -> MoneyFormatter.formatDollarsAndCents(balance) },
                        onEvent = {},
                        modifier = modifier
                    )
                }
            }
        },
        content = {
            val accountVm: AccountPanelVm = viewModel(factory = LocalAppComponent.current.viewModelFactory)
            val panelState by accountVm.collectState()
            AccountPanelContent(
                state = accountVm.uiStateMapper.map(panelState),
                formatBalance = accountVm.uiStateMapper::formatBalance,
                onEvent = accountVm::onEvent,
                modifier = modifier
            )
        }
    )
}

@Composable
private fun AccountPanelContent(
    state: AccountPanelUiState,
    formatBalance: (Long, Boolean, String) -> String,
    onEvent: (AccountPanelEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole panel is one click target, enabled only when canSwitchAccount is true, which
    // matches the arrow icon below. Box children draw in order, so the gradient is at the back,
    // the Lottie decoration sits above it, and the row of content is on top.
    Box(
        modifier = modifier
            .testTag("AccountButton")
            .clip(AppTheme.shapes.button)
            .background(AppTheme.colors.surfaceSecondary)
            .clickable(
                enabled = state.canSwitchAccount,
                onClick = { onEvent(AccountPanelEvent.BalanceTypeClicked) }
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        AnimatedStatusGradientBackground(statusDecoration = state.statusDecoration)
        StatusDecorationAnimation(uiState = state)
        // Because contentKey is the accountId, the slide transition runs only when the account
        // changes. Balance or status updates on the same account recompose in place without
        // sliding.
        AnimatedContent(
            targetState = state,
            transitionSpec = { accountSwitchTransform() },
            contentKey = { it.accountId }
        ) { uiState ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                TournamentButton(
                    state = uiState,
                    onTournamentButtonClick = { onEvent(AccountPanelEvent.TournamentButtonClicked) }
                )
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        StatusDecorationText(statusDecoration = uiState.statusDecoration)
                        Text(
                            text = resolveText(uiState.balanceName),
                            modifier = Modifier
                                .testTag("BalanceNameText")
                                .weight(1f),
                            color = AppTheme.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.caption
                        )
                    }
                    // The formatter gets the raw balance together with the hidden flag and
                    // currency of the same uiState snapshot, so each formatted string matches the
                    // account being shown.
                    AnimatedBalanceText(
                        uiState.balance,
                        { balance -> formatBalance(balance, uiState.isBalanceHidden(), uiState.currency) },
                        Modifier.testTag("BalanceText"),
                        maxLines = 1,
                        style = AppTheme.typography.title
                    )
                }
                // The arrow grows from and shrinks toward the center while fading, so the row's
                // width changes smoothly when switching becomes available or unavailable.
                AnimatedVisibility(
                    visible = uiState.canSwitchAccount,
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
                    enter = fadeIn() + scaleIn() + expandIn(expandFrom = Alignment.Center),
                    exit = fadeOut() + scaleOut() + shrinkOut(shrinkTowards = Alignment.Center)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

// Switching accounts fades and slides the content vertically without animating the size.
private fun AnimatedContentTransitionScope<AccountPanelUiState>.accountSwitchTransform(): ContentTransform {
    val enter = fadeIn(defaultAnimationSpec())
    val slideDirection = AnimatedContentTransitionScope.SlideDirection.Up
    return (enter + slideIntoContainer(slideDirection, defaultAnimationSpec())) togetherWith
        (fadeOut(defaultAnimationSpec()) + slideOutOfContainer(slideDirection, defaultAnimationSpec())) using
        // clip = false lets the sliding content draw outside the panel bounds, and the zero-length
        // tween makes any size change snap.
        SizeTransform(clip = false) { _, _ -> tween(durationMillis = 0) }
}

@Composable
private fun StatusDecorationAnimation(uiState: AccountPanelUiState) {
    // Scaling from TransformOrigin(0f, 0.5f), the left edge at mid-height, together with expanding
    // from CenterStart keeps the decoration anchored to the panel's start edge as it appears. The
    // content lambda receives a non-null decoration, which is what getAnimationRes requires.
    AnimatedVisibilityByState(
        targetState = uiState.statusDecoration,
        enter = fadeIn(defaultAnimationSpec()) +
            scaleIn(defaultAnimationSpec(), transformOrigin = TransformOrigin(0f, 0.5f)) +
            expandIn(defaultAnimationSpec(), expandFrom = Alignment.CenterStart),
        exit = statusExitTransition()
    ) { statusDecoration ->
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(getAnimationRes(statusDecoration))
        )
        // isPlaying is remembered outside the key block, so it survives account switches, while
        // the balance baseline below is reset per account.
        var isPlaying by remember { mutableStateOf(false) }
        val progress by animateLottieCompositionAsState(composition, isPlaying = isPlaying)

        key(uiState.accountId) {
            // The baseline is keyed on accountId, so switching to an account with a larger balance
            // starts from that account's balance and does not count as growth. On the first
            // composition the balance equals the baseline, so nothing plays.
            var previousBalance by remember { mutableLongStateOf(uiState.balance) }
            // Plays the decoration once whenever the balance grows.
            LaunchedEffect(uiState.balance) {
                // For example, a change from 1000 to 1500 sets isPlaying, and the baseline becomes
                // 1500. A later drop to 1200 only moves the baseline to 1200.
                if (uiState.balance > previousBalance) {
                    isPlaying = true
                }
                previousBalance = uiState.balance
            }
            // Clearing isPlaying once progress reaches exactly 1f lets the next balance increase
            // switch it back on and play the animation again.
            LaunchedEffect(progress) {
                if (progress == 1f) {
                    isPlaying = false
                }
            }
        }

        // FillHeight scales the animation to the panel height and CenterStart pins it to the left
        // edge.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.height(AppTheme.dimens.accountButtonHeight),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable
private fun StatusDecorationText(statusDecoration: StatusDecoration?) {
    AnimatedVisibilityByState(
        targetState = statusDecoration,
        enter = statusEnterTransition(),
        exit = statusExitTransition()
    ) { decoration ->
        Text(
            text = getStatusTitle(decoration),
            style = AppTheme.typography.caption
        )
    }
}

@Composable
private fun TournamentButton(
    state: AccountPanelUiState,
    onTournamentButtonClick: () -> Unit
) {
    // The clickable modifier is added only when a tournament exists and is clickable. The == true
    // comparison treats a null tournament as not clickable.
    Box(
        modifier = Modifier
            .testTag("TournamentButton")
            .height(AppTheme.dimens.accountButtonHeight)
            .widthIn(min = dimensionResource(R.dimen.tournament_button_min_width))
            .clip(AppTheme.shapes.button)
            .then(
                if (state.tournament?.isClickable == true) {
                    Modifier.clickable(onClick = onTournamentButtonClick)
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The spacer, the tournament icon and the position badge share the same status
        // transitions, so the button's content resizes consistently as each one appears or
        // disappears.
        StatusDecorationSpacer(visible = state.statusDecoration != null)
        TournamentIcon(visible = state.tournament?.isActive == true)
        TournamentUserPositionBadge(position = state.tournament?.userPosition)
    }
}

@Composable
private fun StatusDecorationSpacer(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = statusEnterTransition(),
        exit = statusExitTransition()
    ) {
        Spacer(modifier = Modifier.width(AppTheme.spacing.small))
    }
}

@Composable
private fun TournamentIcon(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = statusEnterTransition(),
        exit = statusExitTransition()
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_tournament),
            contentDescription = null
        )
    }
}

@Composable
private fun TournamentUserPositionBadge(position: Int?) {
    // A null position hides the badge. A non-null one is shown as its plain integer text.
    AnimatedVisibilityByState(
        targetState = position,
        enter = statusEnterTransition(),
        exit = statusExitTransition()
    ) { userPosition ->
        Text(
            text = userPosition.toString(),
            style = AppTheme.typography.caption
        )
    }
}

/**
 * This is the shared enter transition, combining fade, scale and expansion from the center on the
 * default spec. It is used by the status title, spacer, tournament icon and badge.
 */
private fun statusEnterTransition(): EnterTransition {
    return fadeIn(defaultAnimationSpec()) +
        scaleIn(defaultAnimationSpec()) +
        expandIn(defaultAnimationSpec(), expandFrom = Alignment.Center)
}

/**
 * This exit transition mirrors statusEnterTransition, so pieces leave along the same path they
 * came in.
 */
private fun statusExitTransition(): ExitTransition {
    return fadeOut(defaultAnimationSpec()) +
        scaleOut(defaultAnimationSpec()) +
        shrinkOut(defaultAnimationSpec(), shrinkTowards = Alignment.Center)
}

@Composable
private fun getStatusTitle(statusDecoration: StatusDecoration): AnnotatedString {
    // The when is exhaustive over StatusDecoration without an else, so adding a new decoration
    // value fails to compile here until it gets a label.
    return when (statusDecoration) {
        StatusDecoration.VIP -> resolveText(StatusResourceResolver.getStatusLabel(Status.Name.vip))
        StatusDecoration.PREMIUM -> resolveText(StatusResourceResolver.getStatusLabel(Status.Name.premium))
    }
}

@Composable
private fun getAnimationRes(statusDecoration: StatusDecoration): Int {
    // This is exhaustive in the same way as getStatusTitle, so each decoration must map to its own
    // raw Lottie resource.
    return when (statusDecoration) {
        StatusDecoration.VIP -> R.raw.vip_decoration_animation
        StatusDecoration.PREMIUM -> R.raw.premium_decoration_animation
    }
}

@Composable
private fun AnimatedStatusGradientBackground(statusDecoration: StatusDecoration?) {
    val backgroundColor = getBackgroundColor(statusDecoration)
    // Only the start colour is animated. The end colour is the target colour made transparent
    // right away, so moving from VIP to no decoration fades the start toward Color.Transparent.
    Box(
        modifier = Modifier
            .width(86.dp)
            .height(AppTheme.dimens.accountButtonHeight)
            .background(
                brush = horizontalGradientBrush(
                    animateColorAsState(backgroundColor).value,
                    backgroundColor.toTransparent()
                )
            )
    )
}

@Composable
private fun getBackgroundColor(statusDecoration: StatusDecoration?): Color {
    // A null decoration maps to Color.Transparent, so the gradient becomes invisible without being
    // removed from the layout.
    return when (statusDecoration) {
        StatusDecoration.VIP -> colorResource(R.color.vip_status_background)
        StatusDecoration.PREMIUM -> colorResource(R.color.premium_status_background)
        null -> Color.Transparent
    }
}
