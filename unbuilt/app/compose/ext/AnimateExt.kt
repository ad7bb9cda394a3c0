package app.compose.ext

import NS10zOtjXscTW.Lw8bNx2cLaCNlModJYd
import NS10zOtjXscTW.sjMwckyz38vSSssqtJ
import NS10zOtjXscTW.uLSJ20eQJY6
import NS10zOtjXscTW.uXucDn1hEgfxxyVSIJUG5MH2xC5
import NS10zOtjXscTW.wH52gpMVbcZ58RD4P
import NS10zOtjXscTW.yOXDLFxWYAYxLwYJUx9Me8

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
         { it.nIQSBGRn7yOAGCPL9gAaozpATqYZA().toLong() }
      ),
      animationSpec,
      label = label,
      finishedListener = finishedListener
   )
}
