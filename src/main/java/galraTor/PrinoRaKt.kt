/*
 * Shows up to three trade buttons, laid out as a row in portrait or a column in landscape, with a
 * trade timer widget centered on top of them. Each button fades in and out while its width or
 * height animates between full size and zero, so the other buttons slide into the freed space. In
 * the live slot, PrinoRa reads the view model state and turns it into UI state with the view
 * model's mapper. It sends button clicks to the view model as intents and plays haptic feedback
 * for each side effect. PrinoRaContent picks the layout from the orientation and places the timer
 * overlay above it.
 */
package galraTor

import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.EqualWidthRow
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import IxmeVo.AppTheme
import app.prinora.DependencyAccessors
import app.prinora.PrinoRaUiState
import app.prinora.isUpButtonVisible
import app.prinora.isDrtButtonVisible
import app.prinora.isDownButtonVisible
import app.prinora.visibleButtonCount
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.MoneyFormatter
import composeext.PreviewAware
import app.ui.animation.appearanceSpec
import app.compose.ext.isLandscapeOrientation
import app.compose.ext.isPortraitOrientation
import app.ui.animation.defaultAnimationSpec
import norbeTro.PrinoRaViewModel
import trade.timer.ui.TradeTimerWidget

// The first slot renders sample data, the second one is backed by the view model.
@Composable
fun PrinoRa(modifier: Modifier = Modifier) {
    PreviewAware(
        {
            // The click handler here is a no-op, so tapping a button in this slot sends no intent
            // anywhere.
            PrinoRaContent(TradeButtonStyles.buttonColors, MoneyFormatter::formatDollarsAndCents, {}, modifier)
        },
        {
            val viewModel: PrinoRaViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
            // Each new model value triggers recomposition, and buildUiState below maps it again
            // into the UI state that the layouts read.
            val model by viewModel.collectAsState()
            val view = LocalView.current
            // Every side effect produces the same virtual-key haptic on the hosting view, whatever
            // the effect carries.
            viewModel.collectSideEffect { view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) }
            PrinoRaContent(
                viewModel.uiStateMapper.buildUiState(model),
                viewModel.uiStateMapper::formatIncome,
                viewModel::onIntent,
                modifier
            )
        }
    )
}

@Composable
private fun PrinoRaContent(
    state: PrinoRaUiState,
    formatter: (Long) -> String,
    onButtonClick: (DependencyAccessors) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // If neither orientation check returns true, no buttons are drawn and only the timer
        // overlay can appear.
        if (isPortraitOrientation()) {
            PrinoRaPortrait(state, formatter, onButtonClick)
        } else if (isLandscapeOrientation()) {
            PrinoRaLandscape(state, formatter, onButtonClick)
        }
        // This is declared after the button layout inside the Box, so it draws on top of the
        // buttons, centered. It enters with a fade plus scale using appearanceSpec and leaves with
        // a plain fade plus scale.
        AnimatedVisibilityByState(
            state.tradeTimerVO,
            Modifier.align(Alignment.Center),
            fadeIn(appearanceSpec()) + scaleIn(appearanceSpec()),
            fadeOut() + scaleOut()
        ) { overlay ->
            TradeTimerWidget(overlay)
        }
    }
}

@Composable
private fun PrinoRaPortrait(
    state: PrinoRaUiState,
    formatter: (Long) -> String,
    onButtonClick: (DependencyAccessors) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row gets one slot per visible button and one gap fewer than that. The gap count is
    // coerced to zero so that it never goes negative. For example, with two buttons visible it
    // gets 2 items and 1 gap, and with none visible it gets 0 and 0. The row supplies itemWidth to
    // the content.
    EqualWidthRow(
        state.visibleButtonCount,
        (state.visibleButtonCount - 1).coerceAtLeast(0),
        modifier,
        AppTheme.spacing.medium
    ) { itemWidth ->
        val sizeSpec = defaultAnimationSpec<Dp>()
        val fadeSpec = defaultAnimationSpec<Float>()
        // The width animates to itemWidth while the button is visible and to 0 while it is hidden,
        // so the button collapses at the same time as it fades.
        val leadingWidth by animateDpAsState(if (state.isUpButtonVisible) itemWidth else 0.dp, sizeSpec)
        AnimatedVisibilityByState(
            state.upButtonVO,
            Modifier.width(leadingWidth),
            fadeIn(fadeSpec),
            fadeOut(fadeSpec)
        ) { buttonVO ->
            TradeButton(
                buttonVO,
                formatter,
                { onButtonClick(DependencyAccessors.UpButtonClick) },
                Modifier.fillMaxWidth().height(AppTheme.sizes.buttonHeight)
            )
        }
        // This small gap after the up button exists only while that button is visible, and it
        // shrinks to zero together with it.
        AnimatedSpacer(state.isUpButtonVisible, AppTheme.spacing.small, sizeSpec)
        val middleWidth by animateDpAsState(if (state.isDrtButtonVisible) itemWidth else 0.dp, sizeSpec)
        AnimatedVisibilityByState(
            state.drtButtonVO,
            Modifier.width(middleWidth),
            fadeIn(fadeSpec),
            fadeOut(fadeSpec)
        ) { buttonVO ->
            TradeButton(
                buttonVO,
                formatter,
                { onButtonClick(DependencyAccessors.DrtButtonClick) },
                Modifier.fillMaxWidth().height(AppTheme.sizes.buttonHeight)
            )
        }
        // The gap after the middle button and the gap before the down button are independent. With
        // all three buttons visible, the sequence is small, medium, then small.
        AnimatedSpacer(state.isDrtButtonVisible, AppTheme.spacing.medium, sizeSpec)
        AnimatedSpacer(state.isDownButtonVisible, AppTheme.spacing.small, sizeSpec)
        val trailingWidth by animateDpAsState(if (state.isDownButtonVisible) itemWidth else 0.dp, sizeSpec)
        AnimatedVisibilityByState(
            state.downButtonVO,
            Modifier.width(trailingWidth),
            fadeIn(fadeSpec),
            fadeOut(fadeSpec)
        ) { buttonVO ->
            TradeButton(
                buttonVO,
                formatter,
                { onButtonClick(DependencyAccessors.DownButtonClick) },
                Modifier.fillMaxWidth().height(AppTheme.sizes.buttonHeight)
            )
        }
    }
}

@Composable
private fun PrinoRaLandscape(
    state: PrinoRaUiState,
    formatter: (Long) -> String,
    onButtonClick: (DependencyAccessors) -> Unit,
    modifier: Modifier = Modifier
) {
    // Buttons stack in the order middle, up, down, each with its height animated between the theme
    // button height and zero.
    Column(modifier = modifier) {
        val sizeSpec = defaultAnimationSpec<Dp>()
        val fadeSpec = defaultAnimationSpec<Float>()
        val middleHeight by animateDpAsState(
            if (state.isDrtButtonVisible) AppTheme.sizes.buttonHeight else 0.dp,
            sizeSpec
        )
        // The button uses fillMaxSize, so it follows the animated height of this slot rather than
        // keeping a fixed height.
        AnimatedVisibilityByState(
            state.drtButtonVO,
            Modifier.height(middleHeight),
            fadeIn(fadeSpec),
            fadeOut(fadeSpec)
        ) { buttonVO ->
            TradeButton(
                buttonVO,
                formatter,
                { onButtonClick(DependencyAccessors.DrtButtonClick) },
                Modifier.fillMaxSize()
            )
        }
        val leadingHeight by animateDpAsState(
            if (state.isUpButtonVisible) AppTheme.sizes.buttonHeight else 0.dp,
            sizeSpec
        )
        AnimatedVisibilityByState(
            state.upButtonVO,
            Modifier.height(leadingHeight),
            fadeIn(fadeSpec),
            fadeOut(fadeSpec)
        ) { buttonVO ->
            TradeButton(
                buttonVO,
                formatter,
                { onButtonClick(DependencyAccessors.UpButtonClick) },
                Modifier.fillMaxSize()
            )
        }
        // The only spacer in this column sits between the up and down buttons. It stays open while
        // either of them is visible, and the middle button gets no spacer at all.
        AnimatedSpacer(
            state.isUpButtonVisible || state.isDownButtonVisible,
            AppTheme.spacing.medium,
            sizeSpec
        )
        val trailingHeight by animateDpAsState(
            if (state.isDownButtonVisible) AppTheme.sizes.buttonHeight else 0.dp,
            sizeSpec
        )
        AnimatedVisibilityByState(
            state.downButtonVO,
            Modifier.height(trailingHeight),
            fadeIn(fadeSpec),
            fadeOut(fadeSpec)
        ) { buttonVO ->
            TradeButton(
                buttonVO,
                formatter,
                { onButtonClick(DependencyAccessors.DownButtonClick) },
                Modifier.fillMaxSize()
            )
        }
    }
}

// Animates its size between the given size and zero.
@Composable
private fun AnimatedSpacer(visible: Boolean, size: Dp, animationSpec: AnimationSpec<Dp>) {
    // The same animated value is used for both width and height, so this spacer adds space in a
    // row and in a column alike.
    val animatedSize by animateDpAsState(if (visible) size else 0.dp, animationSpec)
    Spacer(Modifier.size(animatedSize))
}
