/*
 * Holds seven corner radius sizes, and the named getters only forward to the short fields.
 */
package IxmeVo

import androidx.compose.ui.unit.Dp

public data class AppThemeRadiuses(
    val xl: Dp,
    val l: Dp,
    val ml: Dp,
    val m: Dp,
    val ms: Dp,
    val s: Dp,
    val xs: Dp,
) {
    val large: Dp get() = l
    val medium: Dp get() = m
    val small: Dp get() = s
    /**
     * Same value as medium.
     */
    val borderRadius: Dp get() = m
}
