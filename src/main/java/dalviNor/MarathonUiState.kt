/*
 * Holds the whole marathon screen state as one immutable snapshot. Header and prize data are
 * required, while the banner, button, sprint list, score and grand prizes may be null.
 */
package dalviNor

import app.marathon.ui.MarathonHeaderVO
import app.marathon.ui.MarathonPrizeItem
import app.marathon.ui.MarathonPrizesVO
import app.marathon.ui.SprintListVO

/**
 * As a data class, a change is made with copy, which keeps every other field as it is.
 */
internal data class MarathonUiState(
    val isLoading: Boolean,
    val marathonHeaderVO: MarathonHeaderVO,
    val bannerState: BannerState?,
    val buttonState: ButtonState?,
    val sprintListVO: SprintListVO?,
    val userScore: Long?,
    val isLeaderboardVisible: Boolean,
    val marathonGrandPrizeVOs: List<MarathonPrizeItem>?,
    val marathonPrizesVO: MarathonPrizesVO,
    val isJoinAnimationVisible: Boolean,
) {
    /**
     * A null bannerState holds neither of these two values.
     */
    internal enum class BannerState { INVITED_TO_FINAL, MARATHON_ENDED }
    enum class ButtonState { JOIN, LOADING }
}
