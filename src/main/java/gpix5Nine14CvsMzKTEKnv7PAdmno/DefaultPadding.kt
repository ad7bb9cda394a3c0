/*
 * Padding with a default of 0.1 at top and bottom.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

class DefaultPadding(
    paddingTop: Double = 0.1,
    paddingBottom: Double = 0.1,
) : Padding(paddingTop, paddingBottom)
