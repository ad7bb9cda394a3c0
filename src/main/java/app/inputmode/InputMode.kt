/*
 * An inline Int wrapper that names two input modes, Touch and Keyboard.
 */
package app.inputmode

@JvmInline
value class InputMode(private val value: Int) {

    companion object {
        val Touch = InputMode(0x01)
        val Keyboard = InputMode(0x02)
    }

    /**
     * Any wrapped value other than the two constants prints as "Error".
     */
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }
}
