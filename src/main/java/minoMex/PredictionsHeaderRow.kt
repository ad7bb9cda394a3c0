/*
 * Renders a header row holding a title, a clickable info icon and, when requested, an activity
 * button pushed to the far end. The private ActivityButton is used only here and shows an "ON"
 * badge that animates in and out with the enabled flag; that flag does not block clicks.
 */
package minoMex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import app.compose.ext.clickable
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Header row showing title with clickable info icon and optional activity button.
 */
@Composable
fun PredictionsHeaderRow(
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    showActivityButton: Boolean = false,
    isActivityEnabled: Boolean = false,
    onActivityClick: () -> Unit = {}
) {
    // Children are separated by the small theme padding, and the Spacer also receives these gaps
    // on both sides.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.paddings.small)
    ) {
        Text(
            text = stringResource(R.string.predictions),
            lineHeight = AppTheme.typography.label.lineHeight,
            style = AppTheme.typography.label
        )

        // The icon has no content description, so accessibility services get no label for it; taps
        // go to onInfoClick, and the "InfoButton" tag lets tests find it.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .testTag("InfoButton")
                .clip(AppTheme.shapes.small)
                .clickable(onClick = onInfoClick),
            tint = AppTheme.colors.icon
        )

        if (showActivityButton) {
            // A weight of 1f takes all leftover width and pushes the button to the end edge;
            // without the button, the title and icon stay packed at the start.
            Spacer(modifier = Modifier.weight(1f))
            ActivityButton(
                enabled = isActivityEnabled,
                onClick = onActivityClick
            )
        }
    }
}

/**
 * Activity button with an indicator that is animated in while enabled.
 */
@Composable
private fun ActivityButton(
    enabled: Boolean,
    onClick: () -> Unit
) {
    // onClick is passed through unconditionally, so the button responds to taps even when enabled
    // is false.
    CustomButton(
        testTag = "ActivityButton",
        style = ButtonStyle.Neutral,
        scale = ButtonStyle2.ButtonRole,
        onClick = onClick,
        shape = AppTheme.shapes.medium
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.activities))
            // Once the exit animation ends, the badge takes no space and the button narrows to its
            // label width.
            AnimatedVisibility(
                visible = enabled,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                Badge {
                    // This badge label is a literal string, not a string resource.
                    Text(text = "ON")
                }
            }
        }
    }
}
