package uikit

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.animation.core.tween
import androidx.compose.ui.platform.LocalInspectionMode

/** Written because no file holds them: the trade input panel's timing, Compose's default tween (a guess). */
fun <T> panelSpec(): FiniteAnimationSpec<T> = tween()

fun amountSpec(): FiniteAnimationSpec<Long> = tween()

/** Written because no file holds it: [preview] in the IDE's preview, else [content]. */
@Composable
fun PreviewOrContent(preview: @Composable () -> Unit, content: @Composable () -> Unit) {
    if (LocalInspectionMode.current) preview() else content()
}
