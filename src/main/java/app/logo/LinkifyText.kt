package app.logo

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View

/**
 * [text] with the links that [mask] (Linkify's flags, e.g. [Linkify.WEB_URLS]) finds made
 * clickable; a click hands the link to [onClick] instead of opening it. Written because no file
 * holds it: DepositInfoPresenter builds the deposit form's note with it.
 */
fun linkifyText(text: String, onClick: (String) -> Unit, mask: Int): CharSequence {
    val spannable = SpannableString(text)
    Linkify.addLinks(spannable, mask)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
