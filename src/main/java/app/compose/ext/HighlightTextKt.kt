/*
 * Returns the full text with only the first occurrence of highlightedText colored; if it is not
 * found, the text stays unstyled.
 */
package app.compose.ext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

fun highlightText(
    text: String, highlightedText: String, highlightColor: Color
): AnnotatedString = buildAnnotatedString {
    append(text)
    val startIndex = text.indexOf(highlightedText)
    if (startIndex >= 0) {
        addStyle(
            style = SpanStyle(color = highlightColor), start = startIndex, end = startIndex + highlightedText.length
        )
    }
}
