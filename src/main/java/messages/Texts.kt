package messages

/**
 * Messages that a screen shows one after another, starting at [startIndex].
 */
data class Texts(val messages: List<String>, val startIndex: Int)
