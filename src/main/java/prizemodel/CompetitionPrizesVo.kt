package prizemodel

/**
 * What a competition's prizes block shows: whether it is shown at all and its rows, one a place.
 */
data class CompetitionPrizesVo(
    val isVisible: Boolean,
    val items: List<CompetitionPrizeItemVo>,
)

/** One prize row: the place (e.g. "1") and its prize (e.g. "$100"). */
data class CompetitionPrizeItemVo(
    val place: CharSequence,
    val prize: CharSequence,
)
