package app.text

/*
 * Plain-call forms of the TextSource builders, for the callers that pass the value as an argument.
 */

fun fromRes(textRes: Int): TextSource = textRes.fromRes()

fun fromString(text: String): TextSource = text.fromString()

fun resWithArgs(textRes: Int, vararg args: Any): TextSource = textRes.resWithArgs(*args)

fun resource(textRes: Int): TextSource = textRes.fromRes()

fun fromResId(textRes: Int): TextSource = textRes.fromRes()
