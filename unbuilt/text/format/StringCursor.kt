/*
 * Reads a CaretString one character at a time from a position that subclasses can read but only
 * this class advances.
 */
package text.format

import caret.CaretString

/**
 * Последовательно перебирает символы строки.
 */
internal open class StringCursor(protected val source: CaretString, index: Int = 0) {

    protected var index: Int = index
        private set

    /**
     * For an Unbounded string the position one past the end still counts, so hasNext stays true
     * one step longer than for Bounded.
     */
    open fun hasNext(): Boolean = when (source.kind) {
        is CaretString.Kind.Bounded -> index < source.length
        // для Unbounded граница тоже учитывается
        is CaretString.Kind.Unbounded ->
            (index <= source.length || (index == 0 && source.length == 0))
    }

    open fun next(): Char? = when {
        index >= source.text.length -> null
        else -> source.text.toCharArray()[index++]
    }

    open fun hasMoreChars(): Boolean = index < source.length
}
