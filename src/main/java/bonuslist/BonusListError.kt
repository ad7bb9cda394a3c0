package bonuslist

/** Written because no file holds it: an error of the bonus list, as it is logged. */
class BonusListError(cause: Throwable) : Exception("Bonus list error", cause)
