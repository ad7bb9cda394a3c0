package gpix5Nine14CvsMzKTEKnv7PAdmno

/**
 * Sealed, so implementations stay within this package and module.
 */
sealed interface ChartTyped {
    val type: Int
}
