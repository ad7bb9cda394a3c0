/*
 * Models display text as a literal string, a string resource with or without format arguments, or
 * a literal joined before or after a resource, to be resolved later into an AnnotatedString.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString

sealed interface TextSource {

    data class Res(val textRes: Int) : TextSource

    /**
     * The literal comes before the resource text here, while ResAndString puts it after.
     */
    data class TextWithRes(val text: String, val textRes: Int) : TextSource {

        override fun toString(): String = "StringPlusRes(text=$text, textRes=$textRes)"
    }

    data class ResAndString(val textRes: Int, val text: String) : TextSource

    data class ResWithArgs(val textRes: Int,
                           val args: List<Any>) : TextSource

    data class PlainText(val text: String) : TextSource {

        override fun toString(): String = "String(text=$text)"
    }

    data class AnnotatedTextSource(val annotatedString: AnnotatedString) : TextSource {

        override fun toString(): String = "AnnotatedString(annotatedString=$annotatedString)"
    }
}
