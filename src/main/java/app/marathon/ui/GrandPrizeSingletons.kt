package app.marathon.ui

import com.skydoves.landscapist.glide.GlideImageState as ngqD9sa9Vq4XfGqDG1A4FHJSCr
import androidx.compose.foundation.layout.BoxScope as gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable

/**
 * Cached composable lambda instances to prevent unnecessary recomposition.
 */
object GrandPrizeSingletons {

    // Image slot that renders nothing.
    val grandPrizesLambda1: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(ngqD9sa9Vq4XfGqDG1A4FHJSCr.Failure) -> Unit = {
    }

    // Image slot that renders nothing.
    val grandPrizesLambda2: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(ngqD9sa9Vq4XfGqDG1A4FHJSCr.Failure) -> Unit = {
    }
}
