package multipliermapping

import multipliermodel.MultiplierVO

/** The multiplier sheet's rows. Written: no file holds it; the "x10" label is a guess. */
object MultiplierModels {
    fun create(multiplier: Int, isSelected: Boolean): MultiplierVO = MultiplierVO(
        id = multiplier.toString(),
        image = null,
        text = "x$multiplier",
        isSelected = isSelected,
        isRemoveButtonVisible = false,
        isWrapContent = true,
        data = multiplier,
    )
}
