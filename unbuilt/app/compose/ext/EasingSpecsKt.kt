/*
 * Builds tween animation specs from a FloatInterpolation easing. defaultEasing adapts Android's
 * AccelerateDecelerateInterpolator, and tweenSpec turns any easing into a spec. Each preset pairs
 * an easing with a duration read from AppTheme.current() at the moment the preset is called.
 */
package app.compose.ext

import android.view.animation.AccelerateDecelerateInterpolator
import animation.AnimationSpec
import animation.FloatInterpolation
import animation.tween
import IxmeVo.AppTheme

/**
 * 既定のイージング
 */
val defaultEasing: FloatInterpolation =
    object : FloatInterpolation {

        // Created once with the object and shared by every transform call.
        private val interpolator =
            AccelerateDecelerateInterpolator()

        // Slow at both ends and fastest mid-way: 0.25 maps to about 0.146, and 0.5 maps to 0.5.
        override fun transform(
            fraction: Float
        ): Float =
            interpolator.getInterpolation(fraction)
    }

/**
 * イージングをもとにtweenのアニメーション仕様を作成します
 *
 * @param durationMs 持続時間
 * @param delayMs 開始までの遅延時間
 */
fun <T> FloatInterpolation.tweenSpec(
    durationMs: Int,
    delayMs: Int = 0
): AnimationSpec<T> =
    tween(
        durationMillis = durationMs,
        delayMillis = delayMs,
        easing = this
    )

/**
 * The presets differ only in which AppTheme duration they read, so a theme change affects specs
 * built afterwards, not ones already held.
 */
fun <T> fadeInSpec(
    easing: FloatInterpolation = defaultEasing,
    delayMs: Int = 0
): AnimationSpec<T> =
    easing.tweenSpec(
        durationMs = AppTheme.current().shortDuration(),
        delayMs = delayMs
    )

/**
 * Fade-out reads fastDuration rather than the shortDuration used for fade-in.
 */
fun <T> fadeOutSpec(
    easing: FloatInterpolation = defaultEasing,
    delayMs: Int = 0
): AnimationSpec<T> =
    easing.tweenSpec(
        durationMs = AppTheme.current().fastDuration(),
        delayMs = delayMs
    )

fun <T> slideInSpec(
    easing: FloatInterpolation = defaultEasing,
    delayMs: Int = 0
): AnimationSpec<T> =
    easing.tweenSpec(
        durationMs = AppTheme.current().mediumDuration(),
        delayMs = delayMs
    )

fun <T> expandSpec(
    easing: FloatInterpolation = defaultEasing,
    delayMs: Int = 0
): AnimationSpec<T> =
    easing.tweenSpec(
        durationMs = AppTheme.current().longDuration(),
        delayMs = delayMs
    )

fun <T> shrinkSpec(
    easing: FloatInterpolation = defaultEasing,
    delayMs: Int = 0
): AnimationSpec<T> =
    easing.tweenSpec(
        durationMs = AppTheme.current().slowDuration(),
        delayMs = delayMs
    )

fun <T> rotateSpec(
    easing: FloatInterpolation = defaultEasing,
    delayMs: Int = 0
): AnimationSpec<T> =
    easing.tweenSpec(
        durationMs = AppTheme.current().standardDuration(),
        delayMs = delayMs
    )
