/*
 * Sealed base holding top and bottom padding values.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

sealed class Padding(
    val paddingTop: Double,
    val paddingBottom: Double,
)
