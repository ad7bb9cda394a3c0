/*
 * Draws a clickable wheel of fortune banner in one of two layouts, chosen from the device
 * orientation. Both layouts stack the same parts inside a rounded box: a background image, a
 * gradient built from the theme surface color and its tone, a title and body text, and a spin
 * button. The whole card and the button call the same onClick. The text and the button come from
 * shared helpers, so both layouts show the same strings.
 */
package fendaDex.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.R
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import androidx.compose.material3.Text
import ui.utils.getColorTone
import app.compose.ext.isLandscapeOrientation
import app.compose.ext.isPortraitOrientation
import ui.utils.verticalGradient
import app.compose.ext.verticalTwoToneGradient

/**
 * Wheel of fortune banner, laid out for the current orientation.
 */
@Composable
fun FendaDexBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Portrait is checked first. If neither check matches, nothing is emitted, so the caller's
    // modifier goes unused and the banner takes no space.
    when {
        isPortraitOrientation() -> BannerPortrait(onClick, modifier)
        isLandscapeOrientation() -> BannerLandscape(onClick, modifier)
        else -> {
            // no need a banner for the other orientation types
        }
    }
}

@Composable
private fun BannerPortrait(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both layouts use the same test tag, so tests can find the banner in either orientation.
    // Clipping comes before clickable, so the ripple stays inside the rounded shape. The minimum
    // height keeps room for the image and the bottom column.
    Box(
        modifier = modifier
            .testTag("FendaDexBanner")
            .fillMaxWidth()
            .heightIn(min = 319.dp)
            .clip(AppTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        // The image is drawn first, so the later children of the Box paint over it.
        BackgroundImage(R.drawable.wheel_of_fortune_banner_portrait)
        // The gradient is the background of this bottom column only, so only the text area is
        // tinted. In landscape the gradient covers the whole card instead.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(getGradientBrush(true))
                .padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextBlock(TextAlign.Center)
            // The button sits inside the clickable Box and consumes its own taps, so a tap on it
            // fires onClick once.
            SpinButton(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.medium)
            )
        }
    }
}

@Composable
private fun BannerLandscape(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .testTag("FendaDexBanner")
            .fillMaxWidth()
            .heightIn(min = 108.dp)
            .clip(AppTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        BackgroundImage(R.drawable.wheel_of_fortune_banner_landscape)
        // This full-size overlay sits between the image and the row, so the gradient tints the
        // whole image behind the text.
        Box(
            Modifier
                .matchParentSize()
                .background(getGradientBrush(false))
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column takes 60% of the width. SpaceBetween pushes the button to the end of
            // the remaining space.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .padding(AppTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                horizontalAlignment = Alignment.Start
            ) {
                TextBlock(TextAlign.Start)
            }
            SpinButton(
                onClick = onClick,
                modifier = Modifier.padding(end = AppTheme.spacing.medium)
            )
        }
    }
}

/**
 * The BoxScope receiver gives access to matchParentSize, so the image follows the box's size and
 * does not set it. With ContentScale.Fit, empty bands can show when the aspect ratios differ. A
 * null contentDescription marks the image as decorative.
 */
@Composable
private fun BoxScope.BackgroundImage(imageRes: Int) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier
            .matchParentSize()
            .clip(AppTheme.shapes.medium),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )
}

/**
 * This is composable because it reads theme colors. The two branches pass the surface color and
 * its tone in opposite order to two different gradient helpers.
 */
@Composable
private fun getGradientBrush(
    forPortraitOrientation: Boolean
): Brush {
    val color = AppTheme.colors.surface
    val main = color
    val other = color.getColorTone()

    return if (forPortraitOrientation) {
        verticalTwoToneGradient(other, main)
    } else {
        verticalGradient(
            color1 = main,
            color2 = other
        )
    }
}

/**
 * The two Texts have no container of their own, so the caller's Column arranges them with its
 * spacing and alignment.
 */
@Composable
private fun TextBlock(textAlign: TextAlign) {
    Text(
        stringResource(R.string.wheel_of_fortune_banner_title),
        textAlign = textAlign,
        style = AppTheme.typography.title
    )

    Text(
        stringResource(R.string.wheel_of_fortune_banner_text),
        textAlign = textAlign,
        style = AppTheme.typography.body
    )
}

/**
 * The test tag here is separate from the banner's tag, so tests can target the button alone.
 */
@Composable
internal fun SpinButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    CustomButton(
        testTag = "FendaDexButton",
        style = ButtonStyle.Primary,
        scale = ButtonStyle2.Filled,
        onClick = onClick,
        modifier = modifier
    ) {
        Text(stringResource(R.string.wheel_of_fortune_banner_button))
    }
}
