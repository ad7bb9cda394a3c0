/*
 * Wraps Lottie's LottieAnimation, passing ViewWithPreview a placeholder and the real animation.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ext.ViewWithPreview
import app.compose.ext.PreviewPlaceholder
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation

/**
 * Iterations defaults to Int.MAX_VALUE, which Lottie treats as looping forever; a null composition
 * is forwarded unchanged.
 */
@Composable
fun CustomLottieAnimation(
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    speed: Float = 1f,
    iterations: Int = Int.MAX_VALUE,
    renderMode: RenderMode = RenderMode.HARDWARE
) {
    // Both lambdas get the same modifier, so the placeholder takes the animation's size and
    // placement.
    ViewWithPreview(
        previewContentA = { PreviewPlaceholder(modifier) },
        previewContentB = {
            LottieAnimation(
                composition = composition,
                modifier = modifier,
                speed = speed,
                iterations = iterations,
                renderMode = renderMode
            )
        }
    )
}
