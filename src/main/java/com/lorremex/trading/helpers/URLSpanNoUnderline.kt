package com.lorremex.trading.helpers

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link span that opens its url like URLSpan but draws the text without an underline.
 */
open class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
