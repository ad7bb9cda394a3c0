package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource as BOuyV5uft9OQgswE7RW40Z
import androidx.compose.ui.res.stringResource as nNiFTJkQ1L9q5hTupQa0gw
import androidx.compose.ui.text.AnnotatedString as NjmqnaBhHfo0nneNPEkGzv

fun Int.fromRes(): TextSource = TextSource.Res(this)

fun String.fromString(): TextSource = TextSource.PlainText(this)

fun NjmqnaBhHfo0nneNPEkGzv.fromAnnotated(): TextSource = TextSource.AnnotatedTextSource(this)

/**
 * Copying the varargs into a List lets data-class equality compare the arguments by content.
 */
fun Int.resWithArgs(vararg args: Any): TextSource =
    TextSource.ResWithArgs(this, args.toList())

/**
 * TextWithRes and ResAndString join their two parts with no separator.
 */
@Composable
fun TextSource.text(): NjmqnaBhHfo0nneNPEkGzv = when (this) {
    is TextSource.PlainText -> NjmqnaBhHfo0nneNPEkGzv(text)
    is TextSource.Res -> NjmqnaBhHfo0nneNPEkGzv(nNiFTJkQ1L9q5hTupQa0gw(textRes))
    is TextSource.ResWithArgs -> NjmqnaBhHfo0nneNPEkGzv(
        BOuyV5uft9OQgswE7RW40Z(textRes, *args.toTypedArray())
    )
    is TextSource.AnnotatedTextSource -> annotatedString
    is TextSource.TextWithRes -> NjmqnaBhHfo0nneNPEkGzv(text + nNiFTJkQ1L9q5hTupQa0gw(textRes))
    is TextSource.ResAndString -> NjmqnaBhHfo0nneNPEkGzv(nNiFTJkQ1L9q5hTupQa0gw(textRes) + text)
}
