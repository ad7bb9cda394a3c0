/*
 * Builds a purchase panel from a MelneToVO: an offer section with agree and disagree callbacks, a
 * MiriRix section, a tappable investment field, an animated income row, a buy button and a deposit
 * prompt that animates in and out. MelneToBlock keeps no state of its own; it reads the VO and
 * forwards each click to the caller's lambdas, so every visible change comes from a new VO. Money
 * formatting is left to mapInvestmentWithRound and mapIncome. Income animates its description,
 * number and color independently of one another.
 */
package app.dormeno.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import app.compose.ext.animateLongAsState
import app.ui.animation.defaultAnimationSpec
import app.ui.animation.easedAnimationSpec
import app.cyrelor.MelneToVO
import app.dormeno.ui2.DormeNoOffer as DormeNoOfferUpdateScope
import app.miririx.ui.MiriRix
import app.text.TextSource
import app.text.text
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.field.ClickableValueField
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Children are stacked in declaration order with medium theme spacing between them, and that order
 * sets the on-screen order.
 */
@Composable
fun MelneToBlock(
    vo: MelneToVO,
    mapInvestmentWithRound: (Long) -> String,
    mapIncome: (Long) -> String,
    onAgreeButtonClick: () -> Unit,
    onDisagreeButtonClick: () -> Unit,
    onEditInvestmentClick: () -> Unit,
    onBuyClick: () -> Unit,
    onDepositClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DormeNoOfferUpdateScope(
            vo = vo.offerVO,
            onAgreeButtonClick = onAgreeButtonClick,
            onDisagreeButtonClick = onDisagreeButtonClick
        )
        MiriRix(vo = vo.miriRixVO)
        // The field's height is kept between the investment_field_min_height resource and the
        // theme button size, and its text is vo.amount passed through mapInvestmentWithRound on
        // each recomposition.
        ClickableValueField(
            "InvestmentButton",
            stringResource(id = R.string.investment),
            mapInvestmentWithRound(vo.amount),
            onEditInvestmentClick,
            Modifier
                .fillMaxWidth()
                .heightIn(
                    min = dimensionResource(id = R.dimen.investment_field_min_height),
                    max = AppTheme.sizes.button,
                ),
        )
        Income(
            income = vo.income,
            incomeDescription = vo.incomeDescription,
            mapIncome = mapIncome
        )
        // The buy button is always shown; vo.isMelneToButtonEnabled only enables or disables it,
        // independently of whether the deposit prompt is visible.
        CustomButton(
            "MainActionButton",
            ButtonStyle.Primary,
            ButtonStyle2.Filled,
            onBuyClick,
            Modifier.fillMaxWidth(),
            AppTheme.shapes.button,
            enabled = vo.isMelneToButtonEnabled,
        ) {
            Text(text = stringResource(id = R.string.buy))
        }
        // Enter combines fade, scale and vertical expansion so the column grows smoothly instead
        // of jumping when the prompt appears; exit mirrors it with fade, scale and shrink.
        AnimatedVisibility(
            visible = vo.isDepositButtonVisible,
            enter = fadeIn() + scaleIn() + expandVertically(),
            exit = fadeOut() + scaleOut() + shrinkVertically(),
        ) {
            NotEnoughFundsBlock(onDepositClick = onDepositClick)
        }
    }
}

/**
 * Full-width deposit button with the not-enough-funds text in the secondary color beneath it.
 */
@Composable
private fun NotEnoughFundsBlock(onDepositClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CustomButton(
            "DepositButton",
            ButtonStyle.Neutral,
            ButtonStyle2.Filled,
            onDepositClick,
            Modifier.fillMaxWidth(),
            AppTheme.shapes.button,
        ) {
            Text(text = stringResource(id = R.string.deposit))
        }
        Text(
            text = stringResource(id = R.string.not_enough_funds),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Lays out the description on the left and the formatted amount on the right, each with its own
 * animation.
 */
@Composable
private fun Income(
    income: Long,
    incomeDescription: TextSource,
    mapIncome: (Long) -> String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the description all width the amount does not take, pushing the amount
        // to the row's end; a transition runs whenever the new TextSource is not equal to the
        // current one.
        AnimatedContent(
            targetState = incomeDescription,
            modifier = Modifier.weight(1f),
            transitionSpec = { incomeDescriptionTransform() },
        ) { description ->
            Text(text = description.text())
        }
        // The displayed number moves linearly from the old income to the new one, so a change from
        // 100 to 200 shows the intermediate values rather than a jump.
        val animatedIncome by animateLongAsState(
            targetValue = income,
            animationSpec = easedAnimationSpec(LinearEasing),
        )
        // Color animates on its own spec, so when income changes sign the color fades while the
        // number is still counting.
        val incomeColor by animateColorAsState(
            targetValue = getIncomeColor(income),
            animationSpec = defaultAnimationSpec(),
        )
        // Re-format only when the animated value changes
        val incomeText = remember(animatedIncome) { mapIncome(animatedIncome) }
        // A single line keeps the row height stable while the formatted amount changes length
        // during the animation.
        Text(
            text = incomeText,
            color = incomeColor,
            lineHeight = AppTheme.typography.body.lineHeight,
            maxLines = 1,
            style = AppTheme.typography.body,
        )
    }
}

// New description fades and slides in upwards while the old one fades and slides out upwards
private fun AnimatedContentTransitionScope<TextSource>.incomeDescriptionTransform(): ContentTransform =
    (fadeIn(animationSpec = defaultAnimationSpec()) +
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, defaultAnimationSpec())) togetherWith
        (fadeOut(animationSpec = defaultAnimationSpec()) +
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up, defaultAnimationSpec()))

/**
 * Only strictly positive income gets the positive color; zero and negative values both get the
 * negative color, so income 0 shows as negative.
 */
@Composable
private fun getIncomeColor(income: Long): Color =
    if (income > 0) AppTheme.colors.positive
    else AppTheme.colors.negative
