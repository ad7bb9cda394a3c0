/*
 * Renders a tappable row with a title at its start and the value at its end; the whole row carries
 * the test tag and the click handler.
 */
package app.ui.field

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import IxmeVo.AppThemeAccessors as AppTheme

/** A field showing [title] and its [value]; a tap on it calls [onClick] (to change the value elsewhere). */
@Composable
fun ClickableValueField(
    testTag: String,
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pushes the value to the row's end, however short the title is.
    Row(
        modifier = modifier.testTag(testTag).clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, style = AppTheme.typography.body, color = AppTheme.colors.labelText)
        // No colour is set for the value, so it takes its colour from the title style and its
        // surroundings, unlike the labelText-coloured title.
        Text(text = value, style = AppTheme.typography.title)
    }
}
