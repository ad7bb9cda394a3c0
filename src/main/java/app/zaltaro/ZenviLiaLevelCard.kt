/*
 * Immutable card data: a level shown as a drawable icon or as text, one of three statuses, a
 * title, an optional prize fund string and an optional progress of one of two sealed kinds.
 */
package app.zaltaro

import androidx.annotation.DrawableRes
import app.text.TextSource

data class ZenviLiaLevelCardVO(
    val level: Level,
    val status: Status2,
    val title: TextSource,
    val prizeFund: String?,
    val progress: Progress?
) {

    sealed interface Level {

        data class Icon(@DrawableRes val res: Int) : Level

        data class Text(val value: String) : Level
    }

    sealed interface Progress {

        /**
         * The progress fraction is stored alongside the two turnover values and is not computed
         * from them here.
         */
        data class Turnover(
            val currentTurnover: Long,
            val targetTurnover: Long,
            val progress: Float,
        ) : Progress

        data class TurnoverShare(
            val progress: Float,
            val prizeShare: Long,
        ) : Progress
    }

    enum class Status2 {
        FINISHED, CURRENT, FUTURE
    }
}
