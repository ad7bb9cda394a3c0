/*
 * Builds a themed, clickable button whose colors and border come from a ButtonStyle, and whose
 * text style and minimum height come from a ButtonStyle2. CustomButton resolves colors and an
 * optional border through the private helpers, then chooses the enabled or disabled pair itself.
 * It chains test tag, minimum size, clipping, click handling, border and an animated background
 * onto one Box. ButtonContent then provides the content color and a size-specific text style to
 * the caller's row, and swaps the row for a spinner while loading. Background, border and text
 * color changes all animate with defaultAnimationSpec.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.R
import app.ui.animation.defaultAnimationSpec
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Wraps caller content so icons and text share one color, and replaces it with a spinner while
 * isLoading is true.
 */
@Composable
private fun ButtonContent(
    scale: ButtonStyle2,
    color: Color,
    isLoading: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    // Icons read LocalContentColor and switch at once, while text below uses the animated copy of
    // the same color.
    CompositionLocalProvider(LocalContentColor provides color) {
        val textStyle = getTextStyle(scale)
        // The line height is set to the font size so a label's line box is no taller than its
        // glyph size.
        ProvideTextStyle(
            textStyle.copy(
                color = animateColorAsState(color, defaultAnimationSpec()).value,
                textAlign = TextAlign.Center,
                lineHeight = textStyle.fontSize
            )
        ) {
            // Swaps the content for a progress indicator while loading
            AnimatedContent(
                targetState = isLoading,
                transitionSpec = { (fadeIn() + scaleIn()) togetherWith (fadeOut() + scaleOut()) },
                contentAlignment = Alignment.Center
            ) { loading ->
                if (loading) {
                    // The spinner is half the button's minimum height, so a 48dp-tall scale would
                    // give a 24dp spinner.
                    CircularProgressIndicator(
                        modifier = Modifier.size(scale.getButtonMinHeight() / 2),
                        color = color,
                        strokeWidth = AppTheme.dimens.progressStrokeWidth
                    )
                } else {
                    // Padding sits only on the row, so the loading spinner is centered without
                    // this inset.
                    Row(
                        modifier = Modifier.padding(
                            horizontal = AppTheme.spacing.medium,
                            vertical = AppTheme.spacing.small
                        ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        content()
                    }
                }
            }
        }
    }
}

/**
 * The when is exhaustive, so every ButtonStyle2 value needs a typography entry here and a height
 * in getButtonMinHeight.
 */
@Composable
private fun getTextStyle(style: ButtonStyle2): TextStyle {
    return when (style) {
        ButtonStyle2.Filled -> AppTheme.typography.labelLarge
        app.ui.components.ButtonStyle2.ButtonRole -> AppTheme.typography.labelMedium
        ButtonStyle2.Outlined -> AppTheme.typography.labelSmall
        ButtonStyle2.Text -> AppTheme.typography.titleSmall
    }
}

/**
 * Returns ButtonColors only as a data holder. CustomButton reads its fields directly rather than
 * handing it to a Material button.
 */
@Composable
private fun getButtonColors(style: ButtonStyle, selected: Boolean): ButtonColors {
    return when (style) {
        is ButtonStyle.Primary -> ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary,
            disabledContainerColor = AppTheme.colors.primaryDisabled,
            disabledContentColor = AppTheme.colors.onPrimaryDisabled
        )
        is ButtonStyle.Neutral -> ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.neutral,
            contentColor = AppTheme.colors.onNeutral,
            disabledContainerColor = AppTheme.colors.neutralDisabled,
            disabledContentColor = AppTheme.colors.onNeutralDisabled
        )
        is ButtonStyle.Colored -> {
            // When unselected, the same color becomes a tint at 20% alpha and the text takes the
            // full color. When selected, the fill is solid and the text uses onAccent.
            val containerColor = if (selected) style.selectedBackgroundColor else style.selectedBackgroundColor.copy(alpha = 0.2f)
            val contentColor = if (selected) AppTheme.colors.onAccent else style.selectedBackgroundColor
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = AppTheme.colors.disabledContainer,
                disabledContentColor = AppTheme.colors.onAccent
            )
        }
        is ButtonStyle.Outline -> {
            // The disabled container matches the active one, so disabling an outline button
            // changes only its text and border colors.
            val containerColor = if (selected) style.selectedBackgroundColor else style.unselectedBackgroundColor
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = AppTheme.colors.onNeutral,
                disabledContainerColor = containerColor,
                disabledContentColor = AppTheme.colors.onNeutralDisabled
            )
        }
    }
}

/**
 * Resolves colors and border from style, selected and enabled, and sizes the button from scale and
 * minWidth. It shows content, or a spinner when isLoading is true.
 */
@Composable
fun CustomButton(
    testTag: String,
    style: ButtonStyle,
    scale: ButtonStyle2,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.medium,
    minWidth: Dp = dimensionResource(R.dimen.button_min_width),
    enabled: Boolean = true,
    selected: Boolean = false,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) {
    val colors = getButtonColors(style, selected)
    val borderStroke = getBorderStroke(style, enabled, selected)
    val minHeight = scale.getButtonMinHeight()
    // The disabled colors are picked here by hand because the ButtonColors value is not applied by
    // any Material component.
    val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
    val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
    // clip comes before clickable so the ripple stays inside the shape. A remembered interaction
    // source is used when the caller passes none.
    val clickableModifier = modifier
        .testTag(testTag)
        .defaultMinSize(minWidth = minWidth, minHeight = minHeight)
        .clip(shape)
        .clickable(
            interactionSource = interactionSource ?: remember { MutableInteractionSource() },
            indication = ripple(),
            enabled = enabled,
            onClick = onClick
        )
    // The border is added only for outline styles, and the background color animates between
    // enabled, disabled and selected states.
    Box(
        modifier = (if (borderStroke != null) clickableModifier.border(borderStroke, shape) else clickableModifier)
            .background(animateColorAsState(containerColor, defaultAnimationSpec()).value),
        contentAlignment = Alignment.Center
    ) {
        // The content color passed in is already the enabled or disabled choice, and ButtonContent
        // animates it for text.
        ButtonContent(scale, contentColor, isLoading) {
            content()
        }
    }
}

/**
 * Returns null for every style except Outline. A disabled state overrides selection, so a disabled
 * selected button gets outlineDisabled.
 */
@Composable
private fun getBorderStroke(style: ButtonStyle, enabled: Boolean, selected: Boolean): BorderStroke? {
    if (style !is ButtonStyle.Outline) {
        return null
    }
    val color = if (!enabled) {
        AppTheme.colors.outlineDisabled
    } else if (selected) {
        style.selectedBorderColor
    } else {
        style.unselectedBorderColor
    }
    return BorderStroke(
        AppTheme.dimens.borderWidth,
        animateColorAsState(color, defaultAnimationSpec()).value
    )
}

/**
 * This height sets the button's minimum height and also sizes the loading spinner in
 * ButtonContent.
 */
@Composable
fun ButtonStyle2.getButtonMinHeight(): Dp {
    return dimensionResource(
        when (this) {
            ButtonStyle2.Filled -> R.dimen.button_height_filled
            ButtonStyle2.ButtonRole -> R.dimen.button_height_button_role
            app.ui.components.ButtonStyle2.Outlined -> R.dimen.button_height_outlined
            ButtonStyle2.Text -> R.dimen.button_height_text
        }
    )
}
