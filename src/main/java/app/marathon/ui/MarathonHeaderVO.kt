/*
 * Holds a marathon header's image URLs, join label state and countdown timer, each of which may be
 * null.
 */
package app.marathon.ui

data class MarathonHeaderVO(
    val landscapeImageUrl: String?,
    val portraitImageUrl: String?,
    val labelState: LabelState?,
    val timerVO: MarathonTimerVO?,
) {
    enum class LabelState {
        JOINED,
        NOT_JOINED
    }
}
