/*
 * Renders a dismissible promotional banner: a full-width rounded box holds a feature banner whose
 * content slot is one full-width button, with a round close icon laid over the top end. It keeps
 * no state and passes both callbacks straight through, so the caller decides what each tap does.
 * Test tags on the container and both buttons let UI tests find them.
 */
package app.promode.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.FeatureBanner
import app.ui.components.IconCenterInside
import IxmeVo.AppTheme

/**
 * Pro Mode feature banner with a main action button and a close button
 * in its top end corner.
 */
@Composable
fun ProModeBanner(
    onTryProClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: clip comes before background so the fill follows the large
    // shape, and padding comes last so it insets the content inside the coloured area.
    Box(
        modifier = modifier
            .testTag("ProModeBanner")
            .fillMaxWidth()
            .clip(AppTheme.shapes.large)
            .background(AppTheme.colors.bannerBackground)
            .padding(AppTheme.paddings.banner),
    ) {
        // The icon has a null content description, so screen readers rely on the title and
        // description text.
        FeatureBanner(
            modifier = Modifier.fillMaxWidth(),
            icon = {
                Image(
                    painter = painterResource(R.drawable.ic_pro_mode),
                    contentDescription = null,
                )
            },
            title = stringResource(R.string.pro_mode_banner_title),
            description = stringResource(R.string.pro_mode_banner_description),
            accentColor = AppTheme.colors.accent,
        ) {
            // The trailing lambda is the banner's content slot, holding the primary call to
            // action.
            CustomButton(
                testTag = "MainActionButton",
                style = ButtonStyle.Primary,
                scale = ButtonStyle2.Filled,
                onClick = onTryProClick,
                modifier = Modifier.fillMaxWidth(),
                shape = AppTheme.shapes.medium,
            ) {
                Text(text = stringResource(R.string.pro_mode_banner_action))
            }
        }

        // Placed after the banner so it draws on top of it; align comes from the Box scope.
        CloseButton(
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.TopEnd),
        )
    }
}

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable so the press ripple stays inside the circle, and size comes
    // first so the tap target matches the icon button size.
    IconCenterInside(
        painter = painterResource(R.drawable.ic_close),
        modifier = modifier
            .testTag("CloseButton")
            .clip(AppTheme.shapes.circle)
            .size(AppTheme.sizes.iconButton)
            .clickable(onClick = onClick)
            .background(AppTheme.colors.onSurface.copy(alpha = 0.1f)),
        color = AppTheme.colors.iconTint,
    )
}
