/*
 * Function object that returns the value captured at construction on each call.
 */
package app.state

class ValueProvider(private val value: Any?): () -> Any? {
    override operator fun invoke() = value
}
