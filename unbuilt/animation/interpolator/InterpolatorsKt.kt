/*
 * Supplies easing curves as FloatInterpolation functions. They come from closed-form formulas,
 * from wrapped Android TimeInterpolator instances, or from animator and interpolator XML
 * resources. Parameterless curves are single shared instances held in private vals. Parameterized
 * ones return a new lambda that captures the parameter on every call.
 */
package animation.interpolator

import android.animation.TimeInterpolator
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Xml
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import animation.inflate.AnimatorInflater
import animation.inflate.AnimatorXmlReader
import app.style.Animator2
import easing.EasingFactory
import easing.FloatInterpolation
import java.io.IOException
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import org.xmlpull.v1.XmlPullParserException

/**
 * The Android BounceInterpolator is created and wrapped once when the file loads, and bounce()
 * returns that same function.
 */
private val bounceInterpolator: FloatInterpolation = BounceInterpolator().fromTimeInterpolator()

private val accelerateDecelerateInterpolator: FloatInterpolation = ::accelerateDecelerateEase

private val accelerateInterpolator: FloatInterpolation = ::accelerateEase

private val decelerateInterpolator: FloatInterpolation = ::decelerateEase

fun overshoot(tension: Float): FloatInterpolation = { overshootEase(tension, it) }

fun decelerate(): FloatInterpolation = decelerateInterpolator

fun accelerateDecelerate(): FloatInterpolation = accelerateDecelerateInterpolator

/**
 * Quadratic ease-out whose slope falls to zero at t=1; t=0.5 gives 1 - 0.25 = 0.75.
 */
private fun decelerateEase(t: Float): Float = 1 - (1 - t) * (1 - t)

fun powerIn(factor: Float): FloatInterpolation = { powerInEase(factor, it) }

private fun anticipateEase(tension: Float, t: Float): Float {
    // Goes below zero before rising to 1 at t=1. With tension 2 and t=0.25: 0.0625 * (0.75 - 2) is
    // about -0.078.
    return t * t * ((tension + 1) * t - tension)
}

fun accelerate(): FloatInterpolation = accelerateInterpolator

/**
 * Shifts time by one so the curve passes its target and settles at 1. With tension 2 and t=0.75,
 * t1=-0.25 and the result is 0.0625 * 1.25 + 1, about 1.078. At t=0 the terms cancel to 0.
 */
private fun overshootEase(tension: Float, t: Float): Float {
    val t1 = t - 1f
    return t1 * t1 * ((tension + 1) * t1 + tension) + 1
}

// Framework interpolator resources that are served without parsing their XML.
private val interpolatorsById: HashMap<Int, FloatInterpolation> = hashMapOf(
    android.R.anim.linear_interpolator to EasingFactory.linear(),
    android.R.interpolator.fast_out_linear_in to EasingFactory.fastOutLinearIn(),
    android.R.interpolator.fast_out_slow_in to EasingFactory.fastOutSlowIn(),
    android.R.interpolator.linear to EasingFactory.linear(),
    android.R.interpolator.linear_out_slow_in to EasingFactory.linearOutSlowIn(),
    android.R.interpolator.fast_out_linear_in to EasingFactory.fastOutLinearIn(),
    android.R.interpolator.fast_out_slow_in to EasingFactory.fastOutSlowIn(),
    android.R.interpolator.linear_out_slow_in to EasingFactory.linearOutSlowIn(),
)

fun anticipateOvershoot(tension: Float, extraTension: Float) =
    AnticipateOvershootInterpolator(tension, extraTension).fromTimeInterpolator()

/**
 * The receiver is captured, so every call of the returned function delegates to its
 * getInterpolation.
 */
fun TimeInterpolator.fromTimeInterpolator(): FloatInterpolation = { interpolate(this, it) }

@Throws(XmlPullParserException::class, IOException::class)
fun loadAnimator(theme: Resources.Theme?, res: Resources, resId: Int): Animator2 {
    // The finally block closes this parser on every path, including the unknown-tag throw.
    val parser = res.getXml(resId)
    val attrs: AttributeSet = Xml.asAttributeSet(parser)
    try {
        AnimatorXmlReader.skipToStartTag(parser)
        // The root tag after skipToStartTag picks the inflater, and any root other than set or
        // objectAnimator is rejected.
        when (parser.name) {
            "set" -> return AnimatorInflater.inflateAnimatorSet(parser, res, theme, attrs)
            "objectAnimator" -> return AnimatorInflater.inflateObjectAnimator(parser, res, theme, attrs)
            else -> throw XmlPullParserException("Unknown tag: " + parser.name)
        }
    } finally {
        parser.close()
    }
}

@Throws(XmlPullParserException::class, IOException::class)
fun loadInterpolator(theme: Resources.Theme?, res: Resources, resId: Int): FloatInterpolation {
    // A map hit returns without opening any XML. Only a miss parses the resource, and that parser
    // is closed in finally.
    return interpolatorsById[resId]
        ?: res.getXml(resId).let { parser ->
            try {
                AnimatorInflater.inflateInterpolator(
                    AnimatorXmlReader.skipToStartTag(parser),
                    res,
                    theme,
                    Xml.asAttributeSet(parser),
                )
            } finally {
                parser.close()
            }
        }
}

private fun sineCycle(cycle: Float, t: Float): Float {
    // Each unit of cycle is one full sine period, so the output swings between -1 and 1 and
    // returns to 0 at t=1 when cycle is an integer.
    return sin(2 * cycle * Math.PI * t).toFloat()
}

fun anticipate(tension: Float): FloatInterpolation = { anticipateEase(tension, it) }

fun oscillate(cycle: Float): FloatInterpolation = { sineCycle(cycle, it) }

fun bounce(): FloatInterpolation = bounceInterpolator

/**
 * The exponent is twice the factor: factor 1 gives t squared (t=0.5 gives 0.25) and factor 1.5
 * gives t cubed.
 */
private fun powerInEase(factor: Float, t: Float): Float = t.pow(factor * 2)

fun powerOut(factor: Float): FloatInterpolation = { powerOutEase(factor, it) }

/**
 * Mirror of powerInEase; factor 1 at t=0.5 gives 1 - 0.25 = 0.75, matching decelerateEase.
 */
private fun powerOutEase(factor: Float, t: Float): Float = 1 - (1 - t).pow(factor * 2)

/**
 * Half a cosine wave shifted into 0..1: t=0 gives 0, t=0.5 gives 0.5 and t=1 gives 1.
 */
private fun accelerateDecelerateEase(t: Float): Float = (cos((t + 1) * Math.PI) / 2.0f + 0.5f).toFloat()

/**
 * Quadratic ease-in; t=0.5 gives 0.25.
 */
private fun accelerateEase(t: Float): Float = t * t

private fun interpolate(timeInterpolator: TimeInterpolator, input: Float): Float = timeInterpolator.getInterpolation(input)
