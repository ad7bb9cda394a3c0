/*
 * Holds the minAf, maxAf and color values for a parabolic SAR indicator and compares instances by
 * those three values.
 */
package indicator.settings

class ParabolicSarSettings(
    val minAf: Float,
    val maxAf: Float,
    val color: Int,
) : IndicatorSettings {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ParabolicSarSettings) return false

        // Float.compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches how Float.hashCode below hashes them.
        if (minAf.compareTo(other.minAf) != 0) return false
        if (maxAf.compareTo(other.maxAf) != 0) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minAf.hashCode()
        result = 31 * result + maxAf.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParabolicSarSettingsVO(minAf=$minAf, maxAf=$maxAf, color=$color)"
    }

}
