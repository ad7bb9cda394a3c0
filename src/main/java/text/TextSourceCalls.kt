package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.text.TextSource
import app.text.text

fun fromString(text: String): TextSource = TextSource.PlainText(text)

fun fromResource(textRes: Int): TextSource = TextSource.Res(textRes)

fun resolve(textRes: Int): TextSource = TextSource.Res(textRes)

@Composable
fun asAnnotatedString(source: TextSource): AnnotatedString = source.text()
