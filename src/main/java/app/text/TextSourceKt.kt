/*
 * Wraps ints, strings and annotated strings as TextSource values and, during composition, turns
 * any TextSource into an AnnotatedString by looking up its string resources.
 */
package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

fun Int.fromRes(): TextSource = TextSource.Res(this)

fun String.fromString(): TextSource = TextSource.PlainText(this)

fun AnnotatedString.fromAnnotated(): TextSource = TextSource.AnnotatedTextSource(this)

fun Int.resWithArgs(vararg args: Any): TextSource =
    TextSource.ResWithArgs(this, args.toList())

/**
 * Only AnnotatedTextSource keeps its styling; every other case yields unstyled text, with resource
 * text placed before or after the literal as each case orders it.
 */
@Composable
fun TextSource.text(): AnnotatedString = when (this) {
    is TextSource.PlainText -> AnnotatedString(text)
    is TextSource.Res -> AnnotatedString(stringResource(textRes))
    is TextSource.ResWithArgs -> AnnotatedString(
        stringResource(textRes, *args.toTypedArray())
    )
    is TextSource.AnnotatedTextSource -> annotatedString
    is TextSource.TextWithRes -> AnnotatedString(text + stringResource(textRes))
    is TextSource.ResAndString -> AnnotatedString(stringResource(textRes) + text)
}
