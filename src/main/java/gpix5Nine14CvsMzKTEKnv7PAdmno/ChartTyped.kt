package gpix5Nine14CvsMzKTEKnv7PAdmno

/**
 * A list item that tells its adapter which kind of row it is.
 */
interface ChartTyped {
    val type: Int
}
