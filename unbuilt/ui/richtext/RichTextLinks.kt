/*
 * Turns taps on a rich-text layout into link callbacks. A long press calls onLongClick. A tap is
 * shifted by the content padding and converted to a character offset through the current
 * TextLayoutResult. The offset is then matched to an EMAIL, URL or PHONE string annotation, or to
 * None, and passed to debouncedOnClick. A tap is ignored when no layout result is available yet.
 */
package ui.richtext

import android.content.Context
import gesture.detectTapGestures
import modifier.Modifier
import pointer.clickGesture
import res.R
import text.AnnotatedString
import text.TextLayoutResult
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation

fun Modifier.clickableRichText(
        context: Context,
        annotatedString: AnnotatedString,
        onLongClick: () -> Unit,
        debouncedOnClick: (LinkAnnotation) -> Unit,
        layoutResultProvider: () -> TextLayoutResult?
): Modifier {
    return clickGesture(annotatedString, onLongClick) {
        detectTapGestures(
                onLongPress = { onLongClick() },
                onTap = {
                    layoutResultProvider()?.let { layoutResult ->
                        val padding = R.dimen.prediction_screen_state_padding_horizontal
                        val paddingHorizontal = context.resources.getDimensionPixelSize(padding)
                        // Both axes read the same dimension, so a tap at (40, 30) with 16 px
                        // padding becomes (24, 14).
                        val paddingVertical = context.resources.getDimensionPixelSize(padding)
                        val linkClickOffset =
                                it.copy(
                                        x = it.x - paddingHorizontal, // content padding on left
                                        y = it.y - paddingVertical // content padding on top
                                )
                        val clickOffset = layoutResult.getOffsetForPosition(linkClickOffset)
                        val linkAnnotation = findLinkAnnotation(annotatedString, clickOffset)
                        // Called on every tap that has a layout result, including taps on plain
                        // text, which yield None.
                        debouncedOnClick(linkAnnotation)
                    }
                }
        )
    }
}

/**
 * Checks tags in the fixed order EMAIL, URL, PHONE and returns the first annotation covering the
 * offset, so an email range wins over an overlapping URL. If none matches, it returns None holding
 * the whole text.
 */
private fun findLinkAnnotation(annotatedString: AnnotatedString, offset: Int): LinkAnnotation {
    annotatedString
            .getStringAnnotations("EMAIL", offset, offset)
            .firstOrNull()
            ?.let {
                return LinkAnnotation.Email(it.item)
            }
    annotatedString
            .getStringAnnotations("URL", offset, offset)
            .firstOrNull()
            ?.let {
                return LinkAnnotation.Url(it.item)
            }
    annotatedString
            .getStringAnnotations("PHONE", offset, offset)
            .firstOrNull()
            ?.let {
                return LinkAnnotation.Phone(it.item)
            }

    return LinkAnnotation.None(annotatedString.text)
}
