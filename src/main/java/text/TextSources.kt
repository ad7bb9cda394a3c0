package text

import app.text.TextSource
import app.text.fromRes
import app.text.fromString as asTextSource

/** Builders of [TextSource] for the callers that name them through this object. */
object TextSources {
    fun fromString(text: String): TextSource = text.asTextSource()

    fun fromResource(textRes: Int): TextSource = textRes.fromRes()
}
