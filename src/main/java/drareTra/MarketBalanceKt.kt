/*
 * Renders a tappable market balance row whose title colour, balance placeholder, balance text,
 * spinner, retry icon, coin image and border follow a LoadingState. MarketBalance gets that state
 * either as a fixed sample in inspection mode or from DashboardViewModel's mapped state. It passes
 * the state, a balance formatter and an intent callback to MarketBalanceContent, which splits the
 * row into TextContent and EndContent. Each part shows or hides its pieces through
 * AnimatedVisibilityByState keyed on the state, its subtype or its data. Taps on the row send
 * ItemClick, taps on the retry icon send RetryClick, and each lifecycle resume sends Resume.
 */
package drareTra

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.compose.ext.AnimatedVisibilityByState
import app.compose.util.InspectionModeContent
import app.compose.ext.LifecycleObserver
import IxmeVo.AppThemeAccessors as AppResources
import calleLio.MarketBalanceAction as MarketBalanceIntent
import calleLio.DrareTraState
import app.market.balance.CurrencyFormatter
import app.market.balance.DashboardViewModel
import app.model.LoadingState
import com.lorremex.trading.R
import app.ui.components.AnimatedBalanceText
import app.ui.components.BalancePlaceholder
import app.ui.components.IconCenterInside
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Shows sample data in inspection mode, otherwise binds the content to the view model.
 */
@Composable
fun MarketBalance(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    coinImage: @Composable () -> Unit,
) {
    // The preview branch uses a fixed Success built from BalanceDateHolder.balanceDate and a
    // remembered CurrencyFormatter, and ignores every intent. The live branch maps the collected
    // state through uiStateMapper.observeUiState on each recomposition and formats with the same
    // mapper.
    InspectionModeContent(
        inPreview = {
            val formatter = remember { CurrencyFormatter() }
            MarketBalanceContent(
                state = LoadingState.Success(BalanceDateHolder.balanceDate),
                enabled = enabled,
                formatBalance = formatter::formatCents,
                onIntent = {},
                modifier = modifier,
                coinImage = coinImage,
            )
        },
        content = {
            val viewModel: DashboardViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
            val state by viewModel.collectAsState()
            LifecycleObserver(onResume = { viewModel.handleIntent(MarketBalanceIntent.Resume) })
            MarketBalanceContent(
                state = viewModel.uiStateMapper.observeUiState(state),
                enabled = enabled,
                formatBalance = viewModel.uiStateMapper::formatBalance,
                onIntent = viewModel::handleIntent,
                modifier = modifier,
                coinImage = coinImage,
            )
        },
    )
}

/**
 * Holds no state of its own: everything it shows comes from state, and every user action leaves
 * through onIntent.
 */
@Composable
private fun MarketBalanceContent(
    state: LoadingState<DrareTraState>,
    enabled: Boolean,
    formatBalance: (Long) -> String,
    onIntent: (MarketBalanceIntent) -> Unit,
    modifier: Modifier = Modifier,
    coinImage: @Composable () -> Unit,
) {
    // The border stays in the modifier chain in every state; only in Error does its colour fade to
    // the error colour, otherwise it fades to transparent.
    val borderColor by animateColorAsState(getBorderColor(state))
    // Order matters here: clip comes before clickable so the ripple is cut to the medium shape,
    // and border comes last so it is drawn over the background. When enabled is false, the row
    // ignores taps but still renders.
    Row(
        modifier = modifier
            .testTag("MarketBalanceButton")
            .clip(AppResources.shapes.medium)
            .clickable(enabled = enabled) { onIntent(MarketBalanceIntent.ItemClick) }
            .background(AppResources.colors.surface)
            .border(AppResources.borders.thin, borderColor, AppResources.shapes.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left over once EndContent has taken its own
        // size, so a long balance cannot push the end slot out of the row.
        TextContent(
            state = state,
            formatBalance = formatBalance,
            modifier = Modifier
                .weight(1f)
                .padding(start = AppResources.dimens.medium)
                .padding(vertical = AppResources.dimens.medium),
        )
        EndContent(
            state = state,
            onRetryClick = { onIntent(MarketBalanceIntent.RetryClick) },
            coinImage = coinImage,
        )
    }
}

@Composable
private fun TextContent(
    state: LoadingState<DrareTraState>,
    formatBalance: (Long) -> String,
    modifier: Modifier = Modifier,
) {
    // Column stacks the title, then either the placeholder or the balance block under it.
    Column(modifier = modifier) {
        // Keyed on data rather than on the subtype, so any state carrying data gets the primary
        // colour and a state without data gets the secondary colour.
        val textColor by animateColorAsState(getTextColor(state))
        Text(
            text = stringResource(R.string.market_balance_title, stringResource(R.string.market_balance_currency)),
            color = textColor,
            style = AppResources.typography.caption,
        )
        // Placeholder while there is no balance to show
        AnimatedVisibilityByState(
            state,
            { loadingState -> loadingState.data == null },
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // Visible exactly while state.data is null, whatever the subtype of state is.
            BalancePlaceholder()
        }
        // This shows exactly when the placeholder above hides, because both key on state.data.
        // Both also expand and shrink vertically, so the swap does not make the row's height jump.
        AnimatedVisibilityByState(
            data = state.data,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) { uiState ->
            Column {
                // Receives the raw Long balance together with the formatter, so the text turns
                // into a string only inside the component.
                AnimatedBalanceText(
                    balance = uiState.balance,
                    mapBalance = formatBalance,
                    style = AppResources.typography.headline,
                )
                // The subtitle line is left out while uiState.inactiveFeeDate is null.
                AnimatedVisibilityByState(data = uiState.inactiveFeeDate) { subtitle ->
                    Text(text = subtitle)
                }
            }
        }
    }
}

@Composable
private fun EndContent(
    state: LoadingState<DrareTraState>,
    onRetryClick: () -> Unit,
    coinImage: @Composable () -> Unit,
) {
    // All three slots sit centred in one Box. Each appears only while the state is its subtype, so
    // during a change the leaving slot and the arriving slot overlap while their animations run.
    Box(contentAlignment = Alignment.Center) {
        AnimatedVisibilityByState(
            data = state as? LoadingState.Loading,
            modifier = Modifier.padding(AppResources.dimens.medium),
            enter = enterTransition(),
            exit = exitTransition(),
        ) {
            CircularProgressIndicator()
        }
        AnimatedVisibilityByState(
            data = state as? LoadingState.Error,
            enter = enterTransition(),
            exit = exitTransition(),
        ) {
            // Clip comes before clickable and padding after it, so the circular ripple and the
            // touch area both include the padding around the icon.
            IconCenterInside(
                painterResource(R.drawable.ic_retry),
                Modifier
                    .testTag("TryAgainButton")
                    .clip(AppResources.shapes.circle)
                    .clickable(onClick = onRetryClick)
                    .padding(AppResources.dimens.medium),
                AppResources.colors.icon,
            )
        }
        // On top of the shared fade and scale, the coin slot also expands and shrinks horizontally
        // from the centre, so the Box's width changes with it.
        AnimatedVisibilityByState(
            data = state as? LoadingState.Success,
            enter = enterTransition() + expandHorizontally(expandFrom = Alignment.CenterHorizontally),
            exit = exitTransition() + shrinkHorizontally(shrinkTowards = Alignment.CenterHorizontally),
        ) {
            // Success carries the caller's coin image; it is composed only while this slot is
            // visible.
            coinImage()
        }
    }
}

/**
 * Error is the only state that gives the border a visible colour.
 */
@Composable
private fun getBorderColor(state: LoadingState<DrareTraState>): Color {
    return if (state is LoadingState.Error) AppResources.colors.error else Color.Transparent
}

/**
 * Title colour depends only on whether state.data is present.
 */
@Composable
private fun getTextColor(state: LoadingState<DrareTraState>): Color {
    return if (state.data != null) AppResources.colors.textPrimary else AppResources.colors.textSecondary
}

/**
 * The same fade and scale-in is shared by the spinner, retry and coin slots, so their swaps match.
 */
private fun enterTransition(): EnterTransition = fadeIn() + scaleIn()

/**
 * Mirrors enterTransition: every end slot fades and scales out the same way.
 */
private fun exitTransition(): ExitTransition = fadeOut() + scaleOut()
