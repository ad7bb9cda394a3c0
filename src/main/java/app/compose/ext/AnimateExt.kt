package app.compose.ext

import androidx.compose.animation.core.SpringSpec as Lw8bNx2cLaCNlModJYd
import androidx.compose.animation.core.TwoWayConverter as sjMwckyz38vSSssqtJ
import androidx.compose.animation.core.animateValueAsState as uLSJ20eQJY6
import androidx.compose.animation.core.AnimationVector1D as uXucDn1hEgfxxyVSIJUG5MH2xC5
import androidx.compose.animation.core.spring as wH52gpMVbcZ58RD4P
import androidx.compose.animation.core.AnimationSpec as yOXDLFxWYAYxLwYJUx9Me8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

private val defaultAnimationSpec: Lw8bNx2cLaCNlModJYd<Long> = wH52gpMVbcZ58RD4P(visibilityThreshold = 1L)

@Composable
fun animateLongAsState(
   targetValue: Long,
   animationSpec: yOXDLFxWYAYxLwYJUx9Me8<Long> = defaultAnimationSpec,
   label: String = "LongAnimation",
   finishedListener: ((Long) -> Unit)? = null
): State<Long> {
   // Values pass through Float, so Longs above 2^24 lose precision: 16_777_217 becomes 16_777_216.
   // The result is truncated toward zero on the way back.
   return uLSJ20eQJY6(
      targetValue,
      sjMwckyz38vSSssqtJ(
         { value: Long -> uXucDn1hEgfxxyVSIJUG5MH2xC5(value.toFloat()) },
         { it.value.toLong() }
      ),
      animationSpec,
      label = label,
      finishedListener = finishedListener
   )
}
