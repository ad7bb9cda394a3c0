/*
 * Draws a text label centered in a box that calls onClick through clickableWithScaleIndication and
 * carries the given test tag. Spacing and body typography come from AppTheme.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import app.compose.ext.clickableWithScaleIndication
import IxmeVo.AppTheme

@Composable
fun TabButton(
    testTag: String,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Test tag, click handling and zIndex are chained onto the caller's modifier. zIndex 1f draws
    // the box above siblings left at the default zero.
    Box(
        modifier = modifier
            .testTag(testTag)
            .clickableWithScaleIndication(onClick = onClick)
            .zIndex(1f),
        contentAlignment = Alignment.Center
    ) {
        // The padding sits inside the clickable box, so the clickable area includes it.
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    horizontal = AppTheme.spacing.horizontal,
                    vertical = AppTheme.spacing.vertical
                ),
            textAlign = TextAlign.Center,
            lineHeight = AppTheme.typography.body.lineHeight,
            style = AppTheme.typography.body
        )
    }
}
