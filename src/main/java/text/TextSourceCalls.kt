/*
 * Top-level builders of TextSource that forward to the app.text extensions, plus a composable that
 * turns a source into styled text.
 */
package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.text.TextSource
import app.text.fromRes
import app.text.fromString as asTextSource
import app.text.text

fun fromString(text: String): TextSource = text.asTextSource()

fun fromResource(textRes: Int): TextSource = textRes.fromRes()

/**
 * Gives the same result as fromResource.
 */
fun resolve(textRes: Int): TextSource = textRes.fromRes()

@Composable
fun asAnnotatedString(source: TextSource): AnnotatedString = source.text()
