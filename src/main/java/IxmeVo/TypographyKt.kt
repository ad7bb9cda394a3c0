/*
 * Assembles the app's text scheme as one Typography value holding seventeen named TextStyle
 * entries, from displayLarge down to overline. Each entry is built from three inputs: the font
 * family and line height style declared at the top, and a font size and line height pair that toSp
 * turns into text units from a dimension resource id. The function is @Composable, so it can be
 * called only from composition. It uses no remember, so every call builds fresh TextStyle objects.
 * Nothing in it branches, so the result depends only on the values the toSp calls return.
 */
package IxmeVo

import androidx.compose.runtime.Composable
import ext.toSp
import com.lorremex.trading.R
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.TextStyle

/**
 * Application typography scheme.
 */
@Composable
internal fun appThemeTypography(): Typography {
    // Line height style shared by every text style of the scheme.
    val lineHeightStyle = LineHeightStyle(
        LineHeightStyle.Alignment.Center,
        LineHeightStyle.Trim.None
    )
    // FontFamily.Default leaves the choice of typeface to the platform. All seventeen styles read
    // this one value, so replacing it changes the typeface of the whole scheme at once. Family and
    // line height style are the same everywhere, so each style that borrows another's dimension
    // pair differs from that style in one way only: it sets FontWeight.Medium where the other
    // leaves weight unset. This holds for four pairs: titleMedium with headlineSmall, titleSmall
    // with titleLarge, bodySmall with bodyLarge, and labelLarge with bodyMedium. If the unset
    // weight resolves to Medium, each pair renders identically.
    val fontFamily = FontFamily.Default
    // Sizes and line heights come from dimension resources, and some styles borrow another style's
    // pair. titleMedium uses the headline_small values, titleSmall the title_large ones, bodySmall
    // the body_large ones and labelLarge the body_medium ones. Editing one of those dimensions
    // therefore resizes two styles at once. headlineSmall, titleLarge, bodyLarge and bodyMedium
    // pass no fontWeight and take whatever TextStyle uses when none is given. Every other style
    // passes the same single weight, so weight alone does not set those styles apart. Each style
    // carries the one lineHeightStyle built above. Changing its alignment or trim settings affects
    // every style together.
    return Typography(
        displayLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.display_large_text_size.toSp(),
            lineHeight = R.dimen.display_large_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        displayMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.display_medium_text_size.toSp(),
            lineHeight = R.dimen.display_medium_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        displaySmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.display_small_text_size.toSp(),
            lineHeight = R.dimen.display_small_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        headlineLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.headline_large_text_size.toSp(),
            lineHeight = R.dimen.headline_large_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        headlineMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.headline_medium_text_size.toSp(),
            lineHeight = R.dimen.headline_medium_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        headlineSmall = TextStyle(
            fontFamily = fontFamily,
            fontSize = R.dimen.headline_small_text_size.toSp(),
            lineHeight = R.dimen.headline_small_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        titleLarge = TextStyle(
            fontFamily = fontFamily,
            fontSize = R.dimen.title_large_text_size.toSp(),
            lineHeight = R.dimen.title_large_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        titleMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.headline_small_text_size.toSp(),
            lineHeight = R.dimen.headline_small_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        titleSmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.title_large_text_size.toSp(),
            lineHeight = R.dimen.title_large_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        bodyLarge = TextStyle(
            fontFamily = fontFamily,
            fontSize = R.dimen.body_large_text_size.toSp(),
            lineHeight = R.dimen.body_large_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        bodyMedium = TextStyle(
            fontFamily = fontFamily,
            fontSize = R.dimen.body_medium_text_size.toSp(),
            lineHeight = R.dimen.body_medium_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        bodySmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.body_large_text_size.toSp(),
            lineHeight = R.dimen.body_large_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        labelLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.body_medium_text_size.toSp(),
            lineHeight = R.dimen.body_medium_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        labelMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.label_medium_text_size.toSp(),
            lineHeight = R.dimen.label_medium_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        labelSmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.label_small_text_size.toSp(),
            lineHeight = R.dimen.label_small_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        caption = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.caption_text_size.toSp(),
            lineHeight = R.dimen.caption_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        ),
        overline = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = R.dimen.overline_text_size.toSp(),
            lineHeight = R.dimen.overline_line_height.toSp(),
            lineHeightStyle = lineHeightStyle
        )
    )
}
