/*
 * Lets an adapter item request how many grid spans it occupies.
 */
package grid

interface SpanSizeProvider {
    fun spanSize(): Int
}
