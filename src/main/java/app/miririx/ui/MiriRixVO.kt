package app.miririx.ui

/**
 * Vote split shown by MiriRix: how many disagree and how many agree.
 */
data class MiriRixVO(
    val disagreeCount: Int,
    val agreeCount: Int,
) {
    companion object {
        val empty = MiriRixVO(disagreeCount = 0, agreeCount = 0)
    }
}
