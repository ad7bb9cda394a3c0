/*
 * Text helpers for the UI. They build spanned text that underlines, colors, strikes through or
 * bullets parts of a string, and they turn HTML links into click callbacks. They also mask IDs,
 * classify URLs, decode Base64 and read JWT claims. The substring helpers mark only the first
 * occurrence of each searched string and return a new span-carrying copy.
 */
package app.logo

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import android.view.View

import androidx.annotation.ColorInt

import app.design.R
import extensions.dimensionPixelSize
import app.text.BulletSpan as BulletLeadingMarginSpan

import io.jsonwebtoken.Claims
import io.jsonwebtoken.Header
import io.jsonwebtoken.Jwt
import io.jsonwebtoken.Jwts

import java.util.Locale

import androidx.core.text.HtmlCompat

import kotlin.math.max

/**
 * Equals 3, yet maskId replaces the last four characters, because its range runs inclusively from
 * lastIndex - 3 to lastIndex.
 */
private val PASSWORD_MASK_LENGTH = "***".length

// Cuts off the signature part so the token is parsed as an unsigned JWT
fun String.parseUnsignedClaims(): Jwt<Header<*>, Claims> {
    // Keeping text up to and including the last dot leaves "header.payload.", the form
    // parseClaimsJwt takes for an unsigned token; a string without any dot is cut to nothing and
    // fails to parse.
    return Jwts
        .parserBuilder()
        .build()
        .parseClaimsJwt(substring(0, lastIndexOf('.') + 1))
}

/**
 * Puts a ClickableSpan over the URLSpan's exact range with the same flags, so a tap passes the URL
 * to onUrlClick.
 */
private fun replaceUrlSpan(
    strBuilder: SpannableStringBuilder,
    urlSpan: URLSpan,
    onUrlClick: (String) -> Unit
) {
    val start = strBuilder.getSpanStart(urlSpan)
    val end = strBuilder.getSpanEnd(urlSpan)
    val flags = strBuilder.getSpanFlags(urlSpan)
    strBuilder.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            onUrlClick(urlSpan.url)
        }
    }, start, end, flags)
    // Removing the URLSpan leaves the new ClickableSpan as the only link over that range.
    strBuilder.removeSpan(urlSpan)
}

fun CharSequence.underlineStrings(strings: List<String>): CharSequence {
    return SpannableString(this).also {
        for (string in strings) {
            // Searches the receiver, whose text equals the copy, so only the first occurrence is
            // underlined; strings that are not found are skipped.
            val index = this.indexOf(string)
            if (index == -1) {
                continue
            }
            it.setSpan(UnderlineSpan(), index, index + string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * A null color gives an underline in the text's existing color.
 */
fun CharSequence.underlineWithColor(@ColorInt color: Int?): CharSequence {
    return SpannableString(this).also {
        it.setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != null) {
            it.setSpan(ForegroundColorSpan(color), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

fun String.parseLinks(onClicked: (String) -> Unit, flags: Int = 0): SpannableStringBuilder {
    // fromHtml turns anchors into URLSpans, and trim drops the newlines that block tags leave at
    // the ends; spans are then collected over the trimmed text.
    val normalizedText = HtmlCompat.fromHtml(this, flags, null, null).trim()
    val strBuilder = SpannableStringBuilder(normalizedText)
    val urls = strBuilder.getSpans(0, normalizedText.length, URLSpan::class.java)
    for (url in urls) {
        replaceUrlSpan(strBuilder, url, onClicked)
    }
    return strBuilder
}

/**
 * Example: "12345678" has lastIndex 7, so range 4..7 becomes "***" and the result is "ID1234***".
 */
fun String.maskId(): String {
    val index = this.lastIndex
    // Clamping at 0 masks short strings whole, so "ab" gives "ID***".
    val substringIndex = max(0, index - PASSWORD_MASK_LENGTH)
    val substring = this.replaceRange(substringIndex..index, "***").toString()
    return String.format(Locale.US, "ID%s", substring)
}

fun String.isAboutBlank(): Boolean = this == "about:blank"

fun String.decodeBase64(): ByteArray {
    return Base64.decode(this, Base64.DEFAULT)
}

fun String.strikeThroughRange(startPosition: Int, spanLength: Int): CharSequence {
    return SpannableString(this).also {
        // startPosition + spanLength must stay within the string, or setSpan throws.
        it.setSpan(StrikethroughSpan(), startPosition, startPosition + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}


fun CharSequence.colorStrings(@ColorInt color: Int, strings: List<String>): CharSequence {
    return SpannableString(this).also {
        for (string in strings) {
            // Like underlineStrings, this colors only the first occurrence of each string.
            val idx = this.indexOf(string)
            if (idx != -1) {
                it.setSpan(ForegroundColorSpan(color), idx, idx + string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}


fun CharSequence.colorText(@ColorInt color: Int): CharSequence {
    val builder = SpannableStringBuilder()
    val colorSpan = ForegroundColorSpan(color)
    val from = builder.length
    builder.append(this)
    // from is 0 because the builder starts empty, so the color covers the whole text on top of any
    // spans it already carried.
    builder.setSpan(colorSpan, from, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return SpannedString(builder)
}

fun String.isNonHttpUrl(): Boolean {
    return !this.isAboutBlank() && !this.startsWith("http")
}

fun String.strikeThroughSubstring(string: String): CharSequence {
    val index = indexOf(string)
    if (index == -1) {
        // When the substring is absent, the plain receiver comes back without spans.
        return this
    }
    return strikeThroughRange(index, string.length)
}

// Turns every line into its own bulleted paragraph
fun String.formatLines(context: Context): SpannedString {
    // Both sizes are read once in pixels and shared by every bullet.
    val bulletRadius = context.dimensionPixelSize(R.dimen.bullet_radius)
    val gapWidth = context.dimensionPixelSize(R.dimen.gap_width)
    val builder = SpannableStringBuilder()
    // lines() splits on \n, \r\n and \r, and a newline is added back only between lines, so there
    // is no trailing break; an empty string still yields one bulleted empty line.
    lines().forEachIndexed { index, line ->
        if (index != 0) {
            builder.append('\n')
        }
        // The span covers only the appended line, not the separator before it.
        builder.append(
            line,
            BulletLeadingMarginSpan(
                bulletRadiusPx = bulletRadius,
                gapWidthPx = gapWidth
            ),
            0
        )
    }
    return SpannedString(builder)
}
