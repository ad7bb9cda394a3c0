/*
 * Holds what the lottery header shows: landscape and portrait image URLs, a label state, a loading
 * flag and two texts.
 */
package lottery.main.ui

import app.text.TextSource

data class LotteryHeaderVO(
    val landscapeImageUrl: String,
    val portraitImageUrl: String,
    val labelState: LotteryHeaderVO.LabelState,
    val isLoading: Boolean,
    val header: TextSource,
    val description: TextSource
) {
    enum class LabelState {
        FOR_FREE,
        PARTICIPATING,
        FINISHED
    }
}
