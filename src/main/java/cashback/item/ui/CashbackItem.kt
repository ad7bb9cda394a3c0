/*
 * Renders a tappable cashback card whose icon, texts, badge and trailing control all change with
 * one LoadingState<CashbackItemUiState>. CashbackItem gets the view model, collects its state and
 * maps it for the stateless CashbackItemContent, along with a server-time source, two formatters
 * and an event callback. In inspection mode it draws a preview that cycles through fixed states
 * instead. CashbackItemContent splits the card into an icon, a text column, two badge slots and an
 * end slot. Each part picks its look from the same state through small helper functions. Card taps
 * send Click, the retry icon sends RetryClick, and every resume of the screen sends Resume.
 */
package cashback.item.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandIn
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.badge.BadgeStyle
import app.ui.badge.NewBadge
import app.ui.components.AnimatedBalanceText
import app.ui.components.IconCenterInside
import app.ui.components.BalancePlaceholder as TextPlaceholder
import app.ui.components.Timer
import app.datetime.TimerFormatter
import app.model.LoadingState
import cashback.item.CashbackItemEvent
import cashback.item.CashbackItemUiState
import org.orbitmvi.orbit.compose.collectAsState
import com.lorremex.trading.R
import IxmeVo.AppTheme
import app.prediction.model.AmountFormatter
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelConfig
import app.compose.util.InspectionModeContent as ViewWithPreview
import app.compose.ext.LifecycleObserver
import cytetec.CyteTec
import uikit.rememberCyclingState

/**
 * The view model comes from the factory held in LocalViewModelConfig, so an enclosing composition
 * must provide it. The collected state is remapped by uiStateMapper each time this lambda
 * recomposes. currentTime is a lambda, so the timer reads serverTimeMillis at the moment it asks,
 * not a value captured when the card was composed.
 */
@Composable
fun CashbackItem(
    modifier: Modifier = Modifier,
) {
    // In the live content, Resume is sent on every resume of the screen.
    ViewWithPreview(
        inPreview = { CashbackItemContentPreview(modifier) },
        content = {
            val viewModel = viewModel<CyteTec>(factory = LocalViewModelConfig.current.viewModelFactory)
            val state by viewModel.collectAsState()
            LifecycleObserver(onResume = { viewModel.handleIntent(CashbackItemEvent.Resume) })
            CashbackItemContent(
                state = viewModel.uiStateMapper.mapStateFlow(state),
                currentTime = { viewModel.serverTimeMillis },
                formatTime = viewModel.uiStateMapper::formatTime,
                formatAmount = viewModel.uiStateMapper::formatMoney,
                onAction = viewModel::handleIntent,
                modifier = modifier,
            )
        },
    )
}

/**
 * Stateless: all data and callbacks arrive as parameters, which lets the preview drive it with
 * fixed states, the device clock and a no-op event handler.
 */
@Composable
private fun CashbackItemContent(
    state: LoadingState<CashbackItemUiState>,
    currentTime: () -> Long,
    formatTime: (Long) -> String,
    formatAmount: (Long) -> String,
    onAction: (CashbackItemEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border fades to the error color when the state becomes Error and back to transparent
    // when it leaves Error, whatever data it carries.
    val borderColor by animateColorAsState(getBorderColor(state))
    // clip comes before clickable, so the touch ripple stays inside the card shape. The border is
    // applied last, so it draws over the background.
    Row(
        modifier = modifier
            .testTag("CashbackButton")
            .clip(AppTheme.shapes.card)
            .clickable { onAction(CashbackItemEvent.Click) }
            .background(AppTheme.colors.surface)
            .border(AppTheme.strokes.border, borderColor, AppTheme.shapes.card),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading icon depends only on whether the data is Locked; see getIcon.
        IconCenterInside(
            getIcon(state),
            Modifier
                .padding(start = AppTheme.spacing.medium)
                .padding(vertical = AppTheme.spacing.medium)
                .size(AppTheme.sizes.icon)
                .background(AppTheme.colors.iconBackground, AppTheme.shapes.circle),
            AppTheme.colors.iconPrimary,
        )
        // weight(1f) gives the text column all the width left over, which pushes the badges and
        // the end slot to the right edge.
        TextContent(
            state,
            currentTime,
            formatTime,
            formatAmount,
            Modifier
                .weight(1f)
                .padding(start = AppTheme.spacing.large),
        )
        // The cast yields null for a missing badge or a New one, so each subtype gets its
        // own slot, and switching between them animates one out while the other animates in.
        BadgeAnimatedVisibility(state.data?.badge as? BadgeStyle.Count) { badge ->
            Text(badge.count.toString(), Modifier.padding(start = AppTheme.spacing.small), style = AppTheme.typography.caption, color = AppTheme.colors.error)
        }
        BadgeAnimatedVisibility(state.data?.badge as? BadgeStyle.New) {
            NewBadge(Modifier.padding(start = AppTheme.spacing.small))
        }
        // The retry tap is sent as its own RetryClick event, separate from the Click sent by
        // tapping the card.
        EndContent(state, onRetryClick = { onAction(CashbackItemEvent.RetryClick) })
    }
}

/**
 * Text block of the item: title, amount with countdown and description.
 *
 * @param state Actual loading state
 * @param currentTime Source of the current time in milliseconds
 * @param formatTime Formats the remaining time
 * @param formatAmount Formats the cashback amount
 * @param modifier Compose modifier
 */
@Composable
private fun TextContent(
    state: LoadingState<CashbackItemUiState>,
    currentTime: () -> Long,
    formatTime: (Long) -> String,
    formatAmount: (Long) -> String,
    modifier: Modifier = Modifier,
) {
    // Each child decides on its own whether to show. Data null shows the placeholder, Locked shows
    // the title, Today or Tomorrow shows the amount row, and the description is always shown.
    Column(modifier = modifier) {
        // The placeholder shows only while there is no data at all, for example Loading(null) or
        // Error(null). Once any data arrives it collapses.
        AnimatedVisibilityByState(
            state,
            { loadingState -> loadingState.data == null },
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            TextPlaceholder()
        }
        // The color is animated outside the title block, so a change from Loading to Success on
        // the same data fades the title from secondary to accent instead of switching at once.
        val textColor by animateColorAsState(getTextColor(state))
        // The title is tied to the Locked data type only, so it stays on screen through
        // Loading(data) and Error(data) as long as that data is Locked.
        AnimatedVisibilityByState(
            state,
            { loadingState -> loadingState.data is CashbackItemUiState.Locked },
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            Text(
                text = stringResource(R.string.cashback_title),
                color = textColor,
                style = AppTheme.typography.title,
            )
        }
        // The predicate rejects null, because null is neither Today nor Tomorrow. requireNotNull
        // in the content relies on that and throws if the lambda is ever handed null.
        AnimatedVisibilityByState(
            state.data,
            { uiState -> uiState is CashbackItemUiState.Today || uiState is CashbackItemUiState.Tomorrow },
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) { data ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AnimatedBalanceText(
                    requireNotNull(data).balance,
                    formatAmount,
                    Modifier.weight(1f, fill = false),
                    maxLines = 1,
                    style = AppTheme.typography.title,
                )
                // Countdown is shown only while the cashback is pending
                AnimatedVisibilityByState(
                    state.data as? CashbackItemUiState.Tomorrow,
                    enter = fadeIn() + scaleIn() + expandHorizontally(),
                    exit = fadeOut() + scaleOut() + shrinkHorizontally(),
                ) { uiState ->
                    Timer(
                        uiState.endTimeMs,
                        currentTime,
                        formatTime,
                    )
                }
            }
        }
        // For null data, and for any type other than Locked or Tomorrow, getDescription falls back
        // to the generic description string.
        Text(
            text = getDescription(state),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Generic wrapper: a null value hides the slot and a non-null one shows content with that value.
 * Both badge slots call it, so they animate the same way, growing from and shrinking toward the
 * center.
 */
@Composable
private fun <T> BadgeAnimatedVisibility(
    badge: T?,
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    AnimatedVisibilityByState(
        badge,
        enter = fadeIn() + scaleIn() + expandIn(expandFrom = Alignment.Center),
        exit = fadeOut() + scaleOut() + shrinkOut(shrinkTowards = Alignment.Center),
        content = content,
    )
}

/**
 * State machine composable
 *
 * @param state Actual loading state
 * @param onRetryClick Action to invoke on try again button click
 */
@Composable
private fun EndContent(
    state: LoadingState<CashbackItemUiState>,
    onRetryClick: () -> Unit,
) {
    // Switches the trailing content by the type of the loading state
    AnimatedContent(
        targetState = state::class,
        transitionSpec = { (fadeIn() + scaleIn()) togetherWith (fadeOut() + scaleOut()) },
        contentAlignment = Alignment.Center,
    ) { stateClass ->
        when (stateClass) {
            // The transition is keyed on state::class, not on the state itself. Success(pending)
            // to Success(available) keeps the chevron with no animation, while Success to Error
            // cross-fades the chevron into the retry icon.
            LoadingState.Success::class -> IconCenterInside(
                painterResource(R.drawable.chevron_right),
                Modifier
                    .padding(AppTheme.spacing.medium)
                    .size(AppTheme.sizes.endIcon),
                AppTheme.colors.iconSecondary,
            )

            // The outer padding and size match the chevron's box, and the inner small padding then
            // shrinks the spinner inside it. The end slot keeps the same footprint across states.
            LoadingState.Loading::class -> CircularProgressIndicator(
                modifier = Modifier
                    .padding(AppTheme.spacing.medium)
                    .size(AppTheme.sizes.endIcon)
                    .padding(AppTheme.spacing.small),
                color = AppTheme.colors.progress,
                strokeWidth = AppTheme.strokes.progress,
            )

            // clip to a circle before clickable keeps the ripple round. The padding comes after
            // clickable, so the touch area includes it and is larger than the drawn icon.
            LoadingState.Error::class -> IconCenterInside(
                painterResource(R.drawable.ic_retry),
                Modifier
                    .testTag("TryAgainButton")
                    .clip(AppTheme.shapes.circle)
                    .clickable(onClick = onRetryClick)
                    .padding(AppTheme.spacing.medium),
                AppTheme.colors.iconPrimary,
            )

            else -> {}
        }
    }
}

/**
 * Depends only on the loading type, so Error with data still shows the red border around that
 * data.
 */
@Composable
private fun getBorderColor(state: LoadingState<CashbackItemUiState>): Color =
    if (state is LoadingState.Error) {
        AppTheme.colors.error
    } else {
        Color.Transparent
    }

/**
 * Locked data gets the cashback-available icon. Every other case, including null, Today and
 * Tomorrow, uses the retry drawable.
 */
@Composable
private fun getIcon(state: LoadingState<CashbackItemUiState>): Painter =
    painterResource(
        if (state.data is CashbackItemUiState.Locked) R.drawable.ic_cashback_available else R.drawable.ic_retry
    )

/**
 * Accent only for Success. Loading and Error use the secondary color even when they still hold
 * data.
 */
@Composable
private fun getTextColor(state: LoadingState<CashbackItemUiState>): Color =
    if (state is LoadingState.Success) {
        AppTheme.colors.textAccent
    } else {
        AppTheme.colors.textSecondary
    }

/**
 * Locked inserts its cashbackPercent into the description string. Tomorrow uses the pending text,
 * and null or any other type uses the generic text.
 */
@Composable
private fun getDescription(state: LoadingState<CashbackItemUiState>): String =
    when (val data = state.data) {
        is CashbackItemUiState.Locked -> stringResource(R.string.cashback_description_available, data.cashbackPercent)
        is CashbackItemUiState.Tomorrow -> stringResource(R.string.cashback_description_pending)
        else -> stringResource(R.string.cashback_description)
    }

/**
 * The list below covers both null-data states, data under each loading type, and a switch of data
 * within Success.
 */
@Composable
private fun CashbackItemContentPreview(
    modifier: Modifier = Modifier,
) {
    AppTheme {
        val context = LocalContext.current
        // remember builds the formatter once and reuses it across recompositions instead of
        // creating one per frame of the cycle.
        val timeFormatter = remember { TimerFormatter(context) }
        val available = CashbackItemStates.fivePercentLabel
        val accrued = CashbackItemStates.tickSpec
        val pending = CashbackItemStates.twoMinuteWindow
        // Cycles through all loading states one after another
        val state by rememberCyclingState(
            listOf<LoadingState<CashbackItemUiState>>(
                LoadingState.Success(pending),
                LoadingState.Error(null),
                LoadingState.Loading(null),
                LoadingState.Success(available),
                LoadingState.Loading(available),
                LoadingState.Error(available),
                LoadingState.Success(accrued),
            )
        )
        // The preview uses the device clock instead of server time, and formats amounts by
        // converting the Long to Double. onAction ignores every event, so taps do nothing here.
        CashbackItemContent(
            state = state,
            currentTime = { System.currentTimeMillis() },
            formatTime = timeFormatter::format,
            formatAmount = { AmountFormatter.formatAmount(it.toDouble()) },
            onAction = {},
            modifier = modifier,
        )
    }
}
