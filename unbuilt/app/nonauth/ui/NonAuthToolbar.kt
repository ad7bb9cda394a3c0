/*
 * Draws a single-row toolbar for non-authenticated screens: the logo image fills the width left
 * over, and a join button at the end runs the caller's callback. The logo and button both use the
 * theme's button height, so they line up in the row. A preview shows the toolbar inside the app
 * theme.
 */
package app.nonauth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.R
import buttons.ButtonRole
import app.ui.components.ButtonStyle
import buttons.CustomButton
import modifiers.fixedHeight
import IxmeVo.AppThemeAccessors as AppTheme
import IxmeVo.AppTheme

/**
 * The caller's modifier goes only to the outer Row, and onJoinClick is passed straight to the
 * button.
 */
@Composable
fun NonAuthToolbar(
    onJoinClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The gap between logo and button comes from the theme's itemGap.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Logo takes the remaining width, the join button sits at the end
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fixedHeight(AppTheme.sizes.buttonHeight)
                .weight(1f)
                .background(AppTheme.colors.background)
                .padding(AppTheme.spacing.contentPadding),
            contentScale = ContentScale.Fit
        )
        // Square corners come from RoundedCornerShape(0).
        CustomButton(
            "JoinButton",
            ButtonStyle.Primary,
            ButtonRole.Submit,
            onJoinClick,
            height = AppTheme.sizes.buttonHeight,
            shape = RoundedCornerShape(0),
            content = { Text(stringResource(R.string.action_join)) }
        )
    }
}

/**
 * The preview passes an empty callback, so tapping Join does nothing.
 */
@Preview
@Composable
private fun NonAuthToolbarPreview() {
    // The toolbar reads spacing, sizes and colours through the theme accessors, so the preview
    // wraps it in AppTheme.
    AppTheme {
        NonAuthToolbar(onJoinClick = {})
    }
}
