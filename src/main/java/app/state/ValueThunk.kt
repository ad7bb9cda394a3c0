/*
 * Function object that returns its constructor value on every call.
 */
package app.state

class ValueThunk(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return value
    }
}
