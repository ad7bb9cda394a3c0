package app.dashboard.inappupdate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Written because no file holds it: what the in-app update row shows under itself while the update
 * downloads, its progress (0 to 100).
 */
@Composable
fun InAppUpdateStateContent(progress: Int) {
    LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
}
