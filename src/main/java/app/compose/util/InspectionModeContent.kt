package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import app.compose.ext.LifecycleObserver

/** Written because no file holds it: [inPreview] in the IDE's preview, [content] in the app. */
@Composable
fun InspectionModeContent(inPreview: @Composable () -> Unit, content: @Composable () -> Unit) {
    if (LocalInspectionMode.current) inPreview() else content()
}

/** Written because no file holds it: calls [onResume] each time the screen resumes (and as it first shows, resumed). */
@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    LifecycleObserver(onResume = { onResume() })
}
