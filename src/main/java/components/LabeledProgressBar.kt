package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import IxmeVo.AppThemeAccessors as AppTheme

/** Written because no file holds it: a progress bar at [progress] (0 to 1) with its [label] above it. */
@Composable
fun LabeledProgressBar(progress: Float, modifier: Modifier = Modifier, label: String) {
    Column(modifier) {
        Text(label, style = AppTheme.typography.caption, color = AppTheme.colors.textPrimary)
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
    }
}
