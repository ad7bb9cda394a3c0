/*
 * Returns the value captured at construction on every call, null included.
 */
package app.state

class ValueProvider(
    private val value: Any?,
): () -> Any? {

    override fun invoke(): Any? {
        return value
    }
}
