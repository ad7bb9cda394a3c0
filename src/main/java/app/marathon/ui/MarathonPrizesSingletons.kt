package app.marathon.ui

import com.skydoves.landscapist.glide.GlideImageState as ngqD9sa9Vq4XfGqDG1A4FHJSCr
import androidx.compose.foundation.layout.BoxScope as gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, created once and reused by every caller.
 */
object MarathonPrizesSingletons {
    // Slot content for GlideImage that draws nothing.
    val marathonPrizesLambda: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(ngqD9sa9Vq4XfGqDG1A4FHJSCr.Failure) -> Unit = {
    }
}
