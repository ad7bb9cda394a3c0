/*
 * Shrinks a composable and tints it while it is pressed. onAttach turns press interactions into
 * spring animations on one shared progress value, where 0 is at rest and 1 is fully pressed. draw
 * reads that value to pick a scale and a tint alpha, and the scale target depends on the drawn
 * size.
 */
package app.compose.ext

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class RippleIndicationNode(
    private val interactionSource: InteractionSource,
    private val color: Color,
    private val radius: Dp
) : Modifier.Node(), DrawModifierNode {
    private val rippleAnimation = FloatEvaluator()
    /**
     * Shared by every animation below, so each one starts from whatever value the cancelled one
     * before it reached.
     */
    private val progress = Animatable(0f)

    private suspend fun animateToPressed() {
        // A cancel below the halfway point still shows a brief partial press before it springs
        // back to rest.
        if (progress.value < 0.5f) {
            progress.animateTo(
                targetValue = 0.5f,
                animationSpec = getFadeInSpec()
            )
        }
        progress.animateTo(
            targetValue = 0f,
            animationSpec = getFadeOutSpec()
        )
    }

    private suspend fun animateFadeOut() {
        // A quick tap reaches the full press before the release bounce begins.
        if (progress.value < 1f) {
            animateToFull()
        }
        progress.animateTo(
            targetValue = 0f,
            animationSpec = getFadeOutSpec()
        )
    }

    private suspend fun animateToFull() {
        progress.animateTo(
            targetValue = 1f,
            animationSpec = getFadeInSpec()
        )
    }

    private fun getFadeInSpec(): SpringSpec<Float> {
        // A damping ratio of 1 reaches the target without overshoot.
        return spring(
            dampingRatio = 1f,
            stiffness = 1500f
        )
    }

    private fun getFadeOutSpec(): SpringSpec<Float> {
        // A damping ratio of 0.4 is underdamped, so the return to rest overshoots and bounces.
        return spring(
            dampingRatio = 0.4f,
            stiffness = 400f
        )
    }

    // Scale factor that shrinks the content by minRadius..maxRadius, depending on its smaller side
    private fun calculateRadiusFraction(drawScope: DrawScope) = with(drawScope) {
        val minSize = size.minDimension.toDp()
        val radius = when {
            minSize <= smallBound -> minRadius
            minSize >= largeBound -> maxRadius
            else -> {
                minRadius + (maxRadius - minRadius) * ((minSize - smallBound) / (largeBound - smallBound))
            }
        }
        // Example: a smaller side of 96dp lies between 64dp and 128dp, so the radius is 16 + 16 ×
        // 32/64 = 24dp and the factor is (96 − 24)/96 = 0.75.
        return@with (minSize - radius) / minSize
    }

    companion object {
        private val minRadius = 16.dp
        private val maxRadius = 32.dp
        private val smallBound = minRadius * 4f
        private val largeBound = maxRadius * 4f
    }

    override fun ContentDrawScope.draw() {
        val radiusFraction = rippleAnimation.evaluate(
            progress.value,
            1f,
            calculateRadiusFraction(this)
        )
        val alphaFraction = rippleAnimation.evaluate(
            progress.value,
            0f,
            0.07f
        )

        // The content is drawn inside the scale so that it and the tint shrink together, and the
        // rounded rect fills the whole scaled bounds.
        scale(radiusFraction) {
            this@draw.drawContent()
            val cornerRadius = radius.toPx()
            drawRoundRect(
                color = color,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                alpha = alphaFraction
            )
        }
    }

    override fun onAttach() {
        coroutineScope.launch {
            // When the next interaction arrives, collectLatest cancels the running animation, so
            // the new one continues from the current progress.
            interactionSource.interactions.collectLatest { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> animateToFull()
                    is PressInteraction.Release -> animateFadeOut()
                    is PressInteraction.Cancel -> animateToPressed()
                }
            }
        }
    }
}
