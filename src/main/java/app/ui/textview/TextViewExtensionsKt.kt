/*
 * Extension functions for TextView that restyle link spans, add clickable regions, set and tint
 * compound drawables, force an underline and read the enabled text color. The link helpers work by
 * setting the text as a Spannable and then editing or adding spans. setClickableLinks also
 * installs a LinkMovementMethod, because spans alone do not receive touches.
 */
package app.ui.textview

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat

import com.google.android.material.textview.MaterialTextView
import com.lorremex.trading.helpers.URLSpanNoUnderline

import app.channel.getTintedDrawable

fun TextView.setSpannedWithoutUnderline(spanned: Spanned) {
    val spannableText = SpannableString(spanned)
    // BufferType.SPANNABLE makes the view keep a Spannable, which the casts below rely on, and
    // span edits after this call change the shown text directly.
    setText(spannableText, TextView.BufferType.SPANNABLE)

    // Swap every URLSpan in the displayed text for one that draws no underline
    (text as Spannable).getSpans(0, (text as Spannable).length, URLSpan::class.java)
        .forEach { urlSpan ->
            val start: Int = (text as Spannable).getSpanStart(urlSpan)
            val end: Int = (text as Spannable).getSpanEnd(urlSpan)
            val flags: Int = (text as Spannable).getSpanFlags(urlSpan)
            val url: String = urlSpan.url

            // The replacement reuses the old span's start, end and flags, so it covers the same
            // characters with the same edge behavior.
            val noUnderlineSpan = URLSpanNoUnderline(url)

            (text as Spannable).setSpan(noUnderlineSpan, start, end, flags)
            (text as Spannable).removeSpan(urlSpan)
        }
}

fun TextView.setCompoundDrawables(
    startDrawable: Drawable? = null,
    topDrawable: Drawable? = null,
    endDrawable: Drawable? = null,
    bottomDrawable: Drawable? = null
) {
    // Each drawable is sized to its intrinsic width and height, and a side left as null is
    // cleared. This non-relative call puts startDrawable on the left and endDrawable on the right
    // whatever the layout direction.
    setCompoundDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable)
}

fun MaterialTextView.setDrawableTint(tint: ColorStateList?) {
    // Passing null removes any tint list from the compound drawables.
    TextViewCompat.setCompoundDrawableTintList(this, tint)
}

fun TextView.setClickableLinks(
    colorLinks: Boolean = true,
    underline: Boolean = false,
    bold: Boolean = true,
    clickableLinks: Map<String, () -> Unit>,
) {
    val spannableString = SpannableString(this.text)
    clickableLinks.forEach { (targetText, action) ->
        val clickableSpan = object : ClickableSpan() {
            // Runs whenever the span is drawn. With colorLinks set, the text takes the paint's
            // link color instead of the normal text color.
            override fun updateDrawState(textPaint: TextPaint) {
                if (colorLinks) {
                    textPaint.color = textPaint.linkColor
                }
                textPaint.isUnderlineText = underline
                textPaint.isFakeBoldText = bold
            }

            override fun onClick(view: View) {
                (view as TextView).text.apply { Selection.setSelection(this as Spannable, 0) }
                view.invalidate()
                action()
            }
        }
        // Only the first occurrence of each target text becomes clickable
        val startIndex = this.text.toString().indexOf(targetText)
        // Indices come from this.text, which spannableString copies, so they line up. For example,
        // in "Read terms" the target "terms" starts at 5 and gets the span 5..10.
        if (startIndex != -1) {
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                startIndex + targetText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    // Without this movement method the spans would still be drawn, but taps would never reach
    // onClick.
    this.movementMethod = LinkMovementMethod()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.setUnderlined() {
    // The bitwise or keeps the paint flags that are already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setStartDrawableRes(@DrawableRes resId: Int?, @DimenRes sizeRes: Int) {
    // The drawable gets explicit square bounds of sizeRes pixels. A null resId or a null drawable
    // clears the start side, and the other three sides are always cleared.
    setCompoundDrawablesRelative(resId?.let { imageResId ->
        context.getTintedDrawable(imageResId)?.apply {
            val size = resources.getDimensionPixelSize(sizeRes)
            setBounds(0, 0, size, size)
        }
    }, null, null, null)
}

fun TextView.enabledTextColor(): Int {
    // Looks up the color for a state set holding only state_enabled, and uses the current text
    // color when no entry matches.
    return textColors.getColorForState(intArrayOf(android.R.attr.state_enabled), currentTextColor)
}

/** Puts [drawable] at the start of the text at its own size, clearing the other three sides. */
fun TextView.setStartDrawable(drawable: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}
