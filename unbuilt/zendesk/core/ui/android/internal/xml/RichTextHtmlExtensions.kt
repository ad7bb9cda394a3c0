/*
 * Converts an HTML string into a styled Spanned, returning null instead of throwing.
 */
package zendesk.core.ui.android.internal.xml

import android.text.Spanned
import html.MessageResolver
import zendesk.core.ui.android.internal.InternalZendeskUIApi
import zendesk.core.ui.android.internal.xml.richtext.HtmlTagHandler

@InternalZendeskUIApi
public fun String.toHtmlFormatted(
    codeBlockTextColor: Int? = null,
    codeBlockBackgroundColor: Int? = null,
): Spanned? =
    try {
        // List tags are rewritten before code blocks are formatted, then parsed with flag 0, no
        // image getter, and a tag handler holding the optional colours.
        MessageResolver.fromHtml(
            HtmlTagHandler.formatCodeBlockContent(HtmlTagHandler.replaceListTags(this)),
            0,
            null,
            HtmlTagHandler(codeBlockTextColor, codeBlockBackgroundColor)
        )
    } catch (e: Exception) {
        // Any Exception from preprocessing or parsing becomes null.
        null
    }
