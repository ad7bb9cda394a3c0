/*
 * Models trade timer variants as a sealed interface, each exposing an enabled flag and a
 * direction; Cfd and Ftt take their direction as a constructor value.
 */
package galraTor

sealed interface TradeTimer {
    val isEnabled: Boolean

    val direction: Direction

    data class Cfd(
        override val isEnabled: Boolean,
        override val direction: Direction,
    ) : TradeTimer

    data class Drt(
        override val isEnabled: Boolean,
        val income: Long,
        val isTournament: Boolean,
    ) : TradeTimer {
        /**
         * A fixed getter, so a Drt never reports UP or DOWN.
         */
        override val direction: Direction get() = Direction.NONE
    }

    data class Ftt(
        override val isEnabled: Boolean,
        override val direction: Direction,
        val income: Long,
        val isTournament: Boolean,
    ) : TradeTimer

    enum class Direction {
        UP,
        DOWN,
        NONE,
    }
}
