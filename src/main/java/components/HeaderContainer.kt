package components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/** Written because no file holds it: marks its content as a heading for accessibility services. */
@Composable
fun HeaderContainer(content: @Composable () -> Unit) {
    Box(Modifier.semantics { heading() }) { content() }
}
