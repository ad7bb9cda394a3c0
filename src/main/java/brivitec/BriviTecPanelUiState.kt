/*
 * Holds the panel's display data. The investment is always present, while a null expiration or
 * rftCount means that item is hidden.
 */
package brivitec

data class BriviTecPanelUiState(
    val investment: Investment,
    val expiration: Expiration?,
    val rftCount: Int?,
) {
    data class Investment(val isEnabled: Boolean, val cents: Long, val isTournament: Boolean)

    sealed interface Expiration {
        val isEnabled: Boolean

        data class Time(override val isEnabled: Boolean, val timeMs: Long) : Expiration

        data class Blitz(override val isEnabled: Boolean) : Expiration
    }
}
