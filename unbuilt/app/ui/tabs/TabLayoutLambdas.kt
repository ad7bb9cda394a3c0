/*
 * Holds composable lambdas for tabs: a no-op content slot and a private preview that builds a
 * TabLayout with one TabButton per PreviewData.tabs entry.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ext.PreviewData
import IxmeVo.AppTheme

object TabLayoutLambdas {
    /**
     * Draws nothing, for slots that need content.
     */
    val emptyContent: @Composable () -> Unit = {}

    // Preview: a tab layout filled with the sample tabs
    private val previewContent: @Composable ColumnScope.() -> Unit = {
        TabLayout(0, Modifier.padding(AppTheme.spacing.horizontal)) {
            // Every button shares one test tag and ignores clicks.
            for (tab in PreviewData.tabs) {
                TabButton(
                    testTag = "TabButton",
                    text = tab,
                    onClick = {}
                )
            }
        }
    }
}
