/*
 * Builds a contest header from one ZenviLiaUiState snapshot and sends user clicks back as UiEvent
 * values through onIntent. From top to bottom it shows a countdown chip (or a finished badge), a
 * title and subtitle, optional panels for calculating, reward and prize fund, and then the
 * buttons. The caller supplies the clock and the time formatting as getCurrentTimeMs and mapTime,
 * and these go straight to the timer. Each optional panel uses the same fade and vertical expand
 * or shrink anchored at the top, so a panel that appears pushes the content below it down
 * smoothly.
 */
package app.zaltaro

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.ext.AnimatedVisibilityByState
import brushes.gradientBrush
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.TimerText
import app.result.UiEvent
import app.result.ZenviLiaUiState
import app.result.ZenviLiaUiState.ButtonState
import app.result.ZenviLiaUiState.RewardState
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The order of children in the Column sets the on-screen order. Only the outer modifier comes from
 * the caller, and the theme padding is added on top of it.
 */
@Composable
fun ZenviLiaHeader(
    uiState: ZenviLiaUiState,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    onIntent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            horizontal = AppTheme.dimens.large,
            vertical = AppTheme.dimens.medium,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The timer sits above the title, so its switch to the finished badge animates in place
        // without shifting the panels below.
        AnimatedTimer(uiState, getCurrentTimeMs, mapTime)
        Text(
            text = stringResource(R.string.traders_way_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimens.large),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
        Text(
            text = stringResource(R.string.traders_way_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimens.medium),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        // The calculating panel is driven by a plain boolean, while the reward and prize panels
        // below are driven by state values that are handed to their content lambdas.
        AnimatedVisibility(
            visible = uiState.isCalculatingResultsViewVisible,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) {
            CalculatingResultsView()
        }
        // The reward lambda receives the value held in userReward, so UserRewardView only ever
        // sees a RewardState and never the wrapper field.
        AnimatedVisibilityByState(
            data = uiState.userReward,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) { reward ->
            UserRewardView(reward)
        }
        AnimatedVisibilityByState(
            data = uiState.prizeFund,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) { prizesAmount ->
            PrizeFundView(prizesAmount)
        }
        // The buttons always come last, and their state is passed through unchanged so that
        // HeaderButtons decides whether the join button exists.
        HeaderButtons(uiState.buttonState, onIntent)
    }
}

@Composable
private fun AnimatedTimer(
    uiState: ZenviLiaUiState,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
) {
    AnimatedContent(
        targetState = uiState.endTimeMs,
        contentAlignment = Alignment.Center,
        // Only animate when the timer appears or disappears, not on every new end time.
        contentKey = { it != null },
    ) { endTimeMs ->
        if (endTimeMs != null) {
            // The resource is expected to end with a "%s" placeholder, which is stripped so the
            // formatted time can be appended directly. For example, "Ends in %s" becomes the
            // prefix "ENDS IN ". Only the prefix is uppercased, not the output of mapTime. If the
            // suffix is missing, the whole string is kept as the prefix.
            val prefix = stringResource(R.string.traders_way_timer).removeSuffix("%s").uppercase()
            // TimerText gets the end time, the injected clock and a formatter that joins the
            // prefix with mapTime's text, so the caller controls the time format while this code
            // controls the label.
            TimerText(
                endTimeMs,
                getCurrentTimeMs,
                { time: Long -> prefix + mapTime(time) },
                Modifier
                    .background(AppTheme.colors.timerBackground, AppTheme.shapes.chip)
                    .padding(
                        horizontal = AppTheme.dimens.medium,
                        vertical = AppTheme.dimens.small,
                    ),
            )
        } else {
            // A null end time means the contest has ended. The badge uses the finished colours
            // instead of the timer background and shares the same chip shape and padding, so
            // swapping between the two keeps a matching size.
            Text(
                text = stringResource(R.string.contest_is_over).uppercase(),
                modifier = Modifier
                    .background(AppTheme.colors.timerFinishedBackground, AppTheme.shapes.chip)
                    .padding(
                        horizontal = AppTheme.dimens.medium,
                        vertical = AppTheme.dimens.small,
                    ),
                color = AppTheme.colors.timerFinishedText,
                style = AppTheme.typography.label,
            )
        }
    }
}

/**
 * Both branches share the card wrapper and top spacing. Prize shows the reward text as a coloured
 * headline between a label and a caption, while Nothing shows a single line in default text style.
 */
@Composable
private fun UserRewardView(reward: RewardState) {
    when (reward) {
        is RewardState.Prize -> TransparentColumn(
            modifier = Modifier.padding(top = AppTheme.dimens.large),
        ) {
            Text(
                text = stringResource(R.string.your_reward),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption,
            )
            Text(
                text = reward.value,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.rewardText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline,
            )
            Text(
                text = stringResource(R.string.reward_caption),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.rewardCaption,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption,
            )
        }

        is RewardState.Nothing -> TransparentColumn(
            modifier = Modifier.padding(top = AppTheme.dimens.large),
        ) {
            Text(stringResource(R.string.no_reward))
        }
    }
}

/**
 * The amount is displayed exactly as given, so any currency or number formatting must happen
 * before it reaches this view.
 */
@Composable
private fun PrizeFundView(prizesAmount: String) {
    TransparentColumn(
        modifier = Modifier.padding(top = AppTheme.dimens.large),
    ) {
        Text(
            text = stringResource(R.string.prize_fund),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
        )
        Text(
            text = prizesAmount,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.prizeFundText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )
    }
}

@Composable
private fun CalculatingResultsView() {
    TransparentColumn(
        modifier = Modifier.padding(top = AppTheme.dimens.large),
    ) {
        Text(stringResource(R.string.calculating_results))
    }
}

/**
 * The caller's modifier is applied before background, border and padding, so spacing passed in
 * lands outside the card and the large padding lands inside it. The fill is the surface colour at
 * half opacity.
 */
@Composable
private fun TransparentColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The border gradient runs from the accent colour to the same colour at zero alpha, so the
    // outline fades out along the gradient.
    val borderBrush = gradientBrush(
        AppTheme.colors.borderAccent,
        AppTheme.colors.borderAccent.copy(alpha = 0f),
    )
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface.copy(alpha = 0.5f), AppTheme.shapes.card)
            .border(AppTheme.borders.thin, borderBrush, AppTheme.shapes.card)
            .padding(AppTheme.dimens.large),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Content runs in ColumnScope with small fixed spacing between children and horizontal
        // centring.
        content()
    }
}

/**
 * The join button exists only while state holds a value and animates in and out with it. The info
 * button is always shown below it.
 */
@Composable
private fun HeaderButtons(
    state: ButtonState?,
    onIntent: (UiEvent) -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = AppTheme.dimens.medium),
    ) {
        // The lambda parameter shadows the outer state and is the unwrapped ButtonState that
        // ActionButton requires.
        AnimatedVisibilityByState(
            data = state,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) { state ->
            ActionButton(
                state = state,
                onClick = { onIntent(UiEvent.JoinButtonClick) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.medium),
            )
        }
        // The info button does not depend on any state and always sends HowItWorksButtonClick.
        CustomButton(
            "InfoButton",
            ButtonStyle.Neutral,
            ButtonStyle2.Filled,
            { onIntent(UiEvent.HowItWorksButtonClick) },
            Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimens.medium),
        ) {
            Text(stringResource(R.string.traders_way_info))
        }
    }
}

@Composable
private fun ActionButton(
    state: ButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button is drawn for every state it is given. isLoading is true only for LOADING, and the
    // label stays the same in all states.
    CustomButton(
        "MainActionButton",
        ButtonStyle.Primary,
        ButtonStyle2.Filled,
        {
            // Clicks only count while the user can still join.
            if (state == ButtonState.JOIN) {
                onClick()
            }
        },
        modifier,
        isLoading = state == ButtonState.LOADING,
    ) {
        Text(stringResource(R.string.traders_way_join))
    }
}
