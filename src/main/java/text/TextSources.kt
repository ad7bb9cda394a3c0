package text

import app.text.TextSource

/** Builders of [TextSource] for the callers that name them through this object. */
object TextSources {
    fun fromString(text: String): TextSource = TextSource.PlainText(text)

    fun fromResource(textRes: Int): TextSource = TextSource.Res(textRes)
}
