/*
 * Renders message text as a focusable, clickable Compose Text built from a formatted annotated
 * string. That one result feeds three paths: the styled text on screen, taps handled by a
 * rich-text click modifier that reads the latest text layout, and accessibility. For
 * accessibility, link counts choose the spoken description and each tagged URL, email or phone
 * range becomes a custom action. The link factories turn an annotation's stored string into the
 * link object handed to the caller's handler.
 */
package app.ui.cell

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.textstyle.adjustTextStyle
import app.ui.R
import app.ui.richtext.clickableRichText
import zendesk.core.ui.android.internal.composable.common.debounceOnClick
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.generateFormattedTextResult

/**
 * Builds the link from the annotation's stored item, not the visible text, and hands it to the
 * caller; returning true marks the accessibility action as handled.
 */
private fun onLinkClick(
    onClick: (LinkAnnotation) -> Unit,
    createLink: (String) -> LinkAnnotation,
    range: AnnotatedString.Range<String>,
): Boolean {
    onClick(createLink(range.item))

    return true
}

// Exposes every tagged link of the text as a custom accessibility action.
private fun buildLinkAnnotations(
    annotatedString: AnnotatedString,
    onClick: (LinkAnnotation) -> Unit,
): List<CustomAccessibilityAction> =
    listOf<Pair<String, (String) -> LinkAnnotation>>(
        "URL" to UrlLinkFactory.instance,
        "EMAIL" to EmailLinkFactory.instance,
        "PHONE" to PhoneLinkFactory.instance,
    ).flatMap { (tag, createLink) ->
        annotatedString.getStringAnnotations(tag, 0, annotatedString.length).map { range ->
            CustomAccessibilityAction(annotatedString.text.substring(range.start, range.end)) {
                // The action label is the visible substring of the range, while the link comes
                // from its item; actions are grouped by tag, so URLs come before emails and phones
                // rather than following text order.
                onLinkClick(onClick, createLink, range)
            }
        }
    }

/**
 * Applied to the Text below so tests can locate it.
 */
const val MessageTextTestTag: String = "MessageTextTestTag"

/**
 * The caller drives focus: the border shows only while isFocused is true, and focus changes only
 * reach the caller through onFocusChange, so the caller must pass them back in.
 */
@Composable
@SuppressLint("StringFormatInvalid")
public fun MessageText(
    text: String,
    richText: String,
    linkColor: Color,
    textColor: Color,
    aiGenerated: Boolean,
    isFocused: Boolean,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    fontSize: Int? = null,
    lineHeight: Int? = null,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClickHandler: (LinkAnnotation) -> Unit = {},
    onTap: () -> Unit = {},
) {
    val context = LocalContext.current
    // When unfocused, a zero-width transparent stroke keeps the border modifier in the chain while
    // drawing nothing.
    val focusColor = if (isFocused) {
        BorderStroke(dimensionResource(R.dimen.focus_border_width), linkColor)
    } else {
        BorderStroke(0.dp, Color.Transparent)
    }

    // The result's annotated string is what is shown, tapped and turned into actions, and its link
    // counts choose the description below.
    val formattedTextResult = generateFormattedTextResult(
        text,
        richText,
        linkColor,
        textColor,
        fontSize,
        lineHeight,
    )
    val annotatedString = formattedTextResult.annotatedString
    val linksCount = formattedTextResult.links
    val annotations = buildLinkAnnotations(annotatedString, onLinkClickHandler)
    // Holds the layout last written by onTextLayout; the click modifier reads it through a lambda,
    // so it gets the current layout, or null before the first layout.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Taps use this debounced handler, while the accessibility actions built above call
    // onLinkClickHandler directly.
    val onLinkClickDebounced = debounceOnClick(onLinkClickHandler)
    val clickableModifier = Modifier.clickableRichText(
        context,
        annotatedString,
        onTap,
        onLinkClickDebounced,
        { textLayoutResult.value },
    )

    Text(
        text = annotatedString,
        modifier = modifier
            .semantics {
                // Two or more links in total, even of different kinds, give the plural message;
                // otherwise a single link gives its kind's message, and none leaves the plain
                // text. For example, urls 1 plus emails 1 sums to 2 and picks the links message.
                val linksText = if (
                    linksCount.urls + linksCount.phoneNumbers + linksCount.emails > 1
                ) {
                    context.getString(R.string.accessibility_contains_links, text)
                } else if (linksCount.urls == 1) {
                    context.getString(R.string.accessibility_contains_url, text)
                } else if (linksCount.emails == 1) {
                    context.getString(R.string.accessibility_contains_email, text)
                } else if (linksCount.phoneNumbers == 1) {
                    context.getString(R.string.accessibility_contains_phones, text)
                } else {
                    text
                }

                // Adds the AI notice after a period and a space following the description.
                val accessibilityText = if (aiGenerated) {
                    "$linksText. ${context.getString(R.string.accessibility_ai_generated)}"
                } else {
                    linksText
                }

                // Screen readers hear this description instead of the raw text, with one custom
                // action per link.
                contentDescription = accessibilityText
                customActions = annotations
            }
            .onFocusChanged { isFocused -> onFocusChange(isFocused.isFocused) }
            .focusable()
            .border(focusColor)
            .then(clickableModifier)
            .padding(
                horizontal = dimensionResource(R.dimen.text_horizontal_padding),
                vertical = dimensionResource(R.dimen.text_vertical_padding),
            )
            .testTag(MessageTextTestTag),
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult.value = it },
        style = adjustTextStyle(style),
    )
}
