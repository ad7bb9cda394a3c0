/*
 * Each call returns the value given to the constructor, null included.
 */
package app.state

class ValueSupplier(
    private val value: Any?,
): () -> Any? {

    override fun invoke(): Any? {
        return value
    }
}
