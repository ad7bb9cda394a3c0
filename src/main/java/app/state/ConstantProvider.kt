/*
 * Function object that returns the value captured at construction on every call.
 */
package app.state

class ConstantProvider(private val value: Any?): () -> Any? {
    override operator fun invoke() = value
}
