package IxmeVo

import units.Dimension

/**
 * A data class, so equal radii compare equal and copy() works.
 */
public data class AppThemeRadiuses(
    val xl: Dimension,
    val l: Dimension,
    val ml: Dimension,
    val m: Dimension,
    val ms: Dimension,
    val s: Dimension,
    val xs: Dimension,
) {
    val large: Dimension get() = l
    val medium: Dimension get() = m
    val small: Dimension get() = s
    val borderRadius: Dimension get() = m
}
