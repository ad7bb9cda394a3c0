/*
 * Turns any key into its hashCode as decimal text, so colliding keys share a string.
 */
package app.compose.ext

internal object HashCodeStringifier : (Any) -> CharSequence {
    override fun invoke(key: Any): CharSequence {
        return key.hashCode().toString()
    }
}
