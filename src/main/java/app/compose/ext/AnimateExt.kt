/*
 * Animates a Long in Compose by mapping it to a one-dimensional float vector, so the generic value
 * animation can drive it toward each new target.
 */
package app.compose.ext

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.AnimationSpec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * A visibility threshold of 1 lets the spring settle once it is within one unit of the target.
 */
private val defaultAnimationSpec: SpringSpec<Long> = spring(visibilityThreshold = 1L)

@Composable
fun animateLongAsState(
   targetValue: Long,
   animationSpec: AnimationSpec<Long> = defaultAnimationSpec,
   label: String = "LongAnimation",
   finishedListener: ((Long) -> Unit)? = null
): State<Long> {
   // Values round-trip through Float and toLong, which truncates.
   return animateValueAsState(
      targetValue,
      TwoWayConverter(
         { value: Long -> AnimationVector1D(value.toFloat()) },
         { it.value.toLong() }
      ),
      animationSpec,
      label = label,
      finishedListener = finishedListener
   )
}
