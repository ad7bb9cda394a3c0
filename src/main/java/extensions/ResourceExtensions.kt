/*
 * Several helpers do the same thing under different names. Each extension and its plain-function
 * twin compile to the same JVM signature, so @JvmName renames the plain one.
 */
package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

// Reading resources through a context: colours, dimensions and drawables by resource id.

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

/**
 * The colour resolves against the context's theme, so themed colour resources follow the context
 * passed in.
 */
@ColorInt
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@ColorInt
fun Context.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * The JvmName avoids a clash with the extension above, which takes the same Context and int.
 */
@ColorInt
@JvmName("resolveColorOf")
fun resolveColor(context: Context, @ColorRes id: Int): Int = context.resolveColor(id)

/**
 * Gives the raw pixel value as a float, without rounding.
 */
fun Context.dimension(@DimenRes id: Int): Float = resources.getDimension(id)

fun Context.resolveDimen(@DimenRes id: Int): Float = resources.getDimension(id)

/**
 * This rounds to whole pixels and gives at least 1 for a non-zero size.
 */
fun resolveDimenPixels(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

fun Context.dimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

@JvmName("dimensionPixelSizeOf")
fun dimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.dimensionPixelSize(id)

/**
 * An offset truncates instead of rounding, so a small size can become 0.
 */
fun Context.dimensionPixelOffset(@DimenRes id: Int): Int = resources.getDimensionPixelOffset(id)

/**
 * Returns null when the resource holds no drawable, instead of throwing as requireDrawable does.
 */
fun resolveDrawable(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

@ColorInt
fun getColor(context: Context, @ColorRes id: Int): Int = context.resolveColor(id)

fun layoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

/**
 * The JvmName has the same reason: the extension above has this signature.
 */
@JvmName("dimensionPixelOffsetOf")
fun dimensionPixelOffset(context: Context, @DimenRes id: Int): Int = context.dimensionPixelOffset(id)
