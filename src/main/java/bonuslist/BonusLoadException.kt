package bonuslist

/** Written because no file holds it: loading the bonus list failed with [cause]. */
class BonusLoadException(cause: Throwable) : Exception(cause)
