/*
 * Fixes the spinner's pixel sizes and timing: 2500 ms over 16 ms frames (60 fps, floored) gives
 * 157 frames, last index 156.
 */
package app.spinner

import app.ui.textview.DpConverter
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor

object SpinnerConfig {
    val strokeWidth = DpConverter.dpToPx(3f)
    private val frameDurationMs = floor(TimeUnit.SECONDS.toMillis(1).toDouble() / 60)
    const val animationDurationMs = 2500
    val frameCount: Int = ceil(animationDurationMs / frameDurationMs).toInt()
    val lastFrameIndex = frameCount - 1
    val bitmapSize = DpConverter.dpToPx(65f).toInt()
}
