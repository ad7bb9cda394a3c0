package app.error

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Written because no file holds it: the retry where a load failed, as the stories list calls it
 * and this package's preview shows it; [buttonContent] is its label, [onRetry] loads again.
 */
@Composable
fun ErrorView(onRetry: () -> Unit) {
    TextButton(onClick = onRetry, content = buttonContent)
}
