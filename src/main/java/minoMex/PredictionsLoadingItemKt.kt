package minoMex

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.LoadingContent

/**
 * The caller's modifier applies to the wrapping Box, not to LoadingContent itself.
 */
@Composable
fun PredictionsLoadingItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        LoadingContent()
    }
}
