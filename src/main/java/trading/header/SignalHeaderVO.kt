/*
 * Holds the display text, icon resource and color for a trading header, with value semantics built
 * from all four fields in equals and hashCode.
 */
package trading.header

class SignalHeaderVO(
    val expirationTime: String,
    val trend: String,
    val trendIconRes: Int,
    val trendColor: Int
) {
    /**
     * Two instances are equal only when every field matches, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignalHeaderVO) return false
        if (expirationTime != other.expirationTime) return false
        if (trend != other.trend) return false
        if (trendIconRes != other.trendIconRes) return false
        if (trendColor != other.trendColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31; Int.hashCode returns the value
        // itself, so the icon and color ids enter unchanged.
        return ((((expirationTime.hashCode() * 31 + trend.hashCode()) * 31 + trendIconRes.hashCode()) * 31 + trendColor.hashCode()))
    }

    override fun toString(): String {
        return "RalmeVoHeaderVO(expirationTime=$expirationTime, trend=$trend, trendIconRes=$trendIconRes, trendColor=$trendColor)"
    }
}
