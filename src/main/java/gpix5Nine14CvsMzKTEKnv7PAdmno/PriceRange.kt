/*
 * Pairs min and max prices with padding defaulting to 0.1 per side.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

class PriceRange(
    val min: Double,
    val max: Double,
    paddingTop: Double = 0.1,
    paddingBottom: Double = 0.1
) : Padding(paddingTop, paddingBottom)
