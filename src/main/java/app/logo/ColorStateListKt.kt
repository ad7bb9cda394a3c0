/*
 * Wraps one color int in a ColorStateList that gives that color in every state.
 */
package app.logo

import android.content.res.ColorStateList

import androidx.annotation.ColorInt

fun colorStateList(@ColorInt color: Int): ColorStateList =
    ColorStateList.valueOf(color)
