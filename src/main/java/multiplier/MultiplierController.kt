package multiplier

/**
 * The CFD multipliers offered and the one chosen, which a CFD deal opens with; the multiplier sheet
 * (MultiplierPresenter) reads and sets it. Written: no file holds it; the offered values and the
 * first one as the default are a guess.
 */
class MultiplierController {
    private var selected: Int? = null

    fun multipliers(): List<Long> = MULTIPLIERS

    /** The multiplier the sheet shows as chosen: the one a deal opens with. */
    fun selectedMultiplier(): Int = current()

    fun select(multiplier: Int) {
        selected = multiplier
    }

    fun current(): Int = selected ?: MULTIPLIERS.first().toInt()

    private companion object {
        val MULTIPLIERS = listOf(1L, 2L, 5L, 10L, 20L, 50L, 100L)
    }
}
