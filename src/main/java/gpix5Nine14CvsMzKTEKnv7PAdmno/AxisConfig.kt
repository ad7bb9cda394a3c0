/*
 * Value holder for one chart axis's settings, with hand-written equality, hashing and text, so two
 * configs built from the same values compare equal.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

class AxisConfig(
    val minimalZoomConstrain: Double = 0.0000001,
    val textFormatting: String = "0.0",
    val textColor: Int? = null,
    val ticks: List<Double>? = null,
    val visibleRangeProvider: Padding = DefaultPadding()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AxisConfig) return false

        // compareTo, unlike ==, counts NaN equal to NaN and 0.0 different from -0.0, matching how
        // Double.hashCode hashes them.
        if (minimalZoomConstrain.compareTo(other.minimalZoomConstrain) != 0) return false
        if (textFormatting != other.textFormatting) return false
        if (textColor != other.textColor) return false
        if (ticks != other.ticks) return false
        if (visibleRangeProvider != other.visibleRangeProvider) return false

        return true
    }

    /**
     * Mixes every field used by equals with the multiplier 31, and a null textColor or ticks adds
     * 0, so equal configs get equal hashes.
     */
    override fun hashCode(): Int {
        var result = minimalZoomConstrain.hashCode()
        result = 31 * result + textFormatting.hashCode()
        result = 31 * result + (textColor ?: 0)
        result = 31 * result + (ticks?.hashCode() ?: 0)
        result = 31 * result + visibleRangeProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "AxisConfig(minimalZoomConstrain=$minimalZoomConstrain, textFormatting=$textFormatting, textColor=$textColor, ticks=$ticks, visibleRangeProvider=$visibleRangeProvider)"
    }
}
