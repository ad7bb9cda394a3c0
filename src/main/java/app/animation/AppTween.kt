package app.animation

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/** Written because no file holds it: the app's animation timing, 250 ms unless given (a guess). */
fun <T> appTween(durationMillis: Int = 250): TweenSpec<T> = tween(durationMillis)
