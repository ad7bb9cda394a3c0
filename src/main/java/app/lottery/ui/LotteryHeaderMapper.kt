/*
 * Builds the lottery screen header: banner images, a status label, the loading flag, a title and
 * description text. buildHeader is the only entry point, and it passes the same currentTimeMs to
 * each helper, so every part judges the lottery's phase at one instant. Image URLs come from
 * LotteryImageUrlBuilder with the lottery id and staticVersion. Text comes either from
 * translations by key or from Android string resources.
 */
package app.lottery.ui

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.isTicketActivationEnded
import com.lorremex.trading.data.types.lottery.isTicketIssueEnded
import com.lorremex.trading.data.types.lottery.isWinnersAnnounced
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import localization.Translations
import lottery.main.ui.LotteryHeaderVO as LotteryHeader
import lottery.main.ui.LotteryHeaderVO.LabelState
import resources.R
import app.text.TextSource
import text.TextSources

class LotteryHeaderMapper(
    private val lotteryImageMapper: LotteryImageUrlBuilder
) {
    fun buildHeader(
        lotteryInfo: LotteryInfo,
        isLoading: Boolean,
        currentTimeMs: Long,
        translations: Translations
    ): LotteryHeader {
        val (imageUrlLandscape, imageUrlPortrait) = getBannerUrls(lotteryInfo, currentTimeMs)
        return LotteryHeader(
            landscapeImageUrl = imageUrlLandscape,
            portraitImageUrl = imageUrlPortrait,
            labelState = labelStateFor(lotteryInfo, currentTimeMs),
            isLoading = isLoading,
            header = TextSources.fromString(translations.format("lottery_header")),
            description = descriptionFor(lotteryInfo, translations, currentTimeMs)
        )
    }

    // First is the landscape banner, second the portrait one.
    private fun getBannerUrls(lotteryInfo: LotteryInfo, currentTimeMs: Long): Pair<String, String> {
        // When isWinnersAnnounced holds, both banners switch to the final image names, and
        // otherwise the regular pair is used. Each branch calls the builder once per orientation.
        return if (lotteryInfo.isWinnersAnnounced(currentTimeMs)) {
            getImageUrl(
                lotteryInfo,
                "lottery_final_landscape.jpg"
            ) to getImageUrl(lotteryInfo, "lottery_final_portrait.jpg")
        } else {
            getImageUrl(lotteryInfo, "lottery_landscape.jpg") to getImageUrl(
                lotteryInfo,
                "lottery_portrait.jpg"
            )
        }
    }

    private fun getImageUrl(lotteryInfo: LotteryInfo, imageUrl: String): String {
        return lotteryImageMapper.buildUrl(
            lotteryId = lotteryInfo.id,
            staticVersion = lotteryInfo.staticVersion,
            imageUrl = imageUrl
        )
    }

    /**
     * First match wins, so once isWinnersAnnounced holds the label is FINISHED even for a
     * registered user. Otherwise registration gives PARTICIPATING and everyone else gets FOR_FREE.
     */
    private fun labelStateFor(lotteryInfo: LotteryInfo, currentTimeMs: Long): LabelState {
        return when {
            lotteryInfo.isWinnersAnnounced(currentTimeMs) -> LabelState.FINISHED
            lotteryInfo.isUserRegistered -> LabelState.PARTICIPATING
            else -> LabelState.FOR_FREE
        }
    }

    /**
     * Ended ticket activation takes priority over registration. description_1 goes only to an
     * unregistered user while ticket issue has not ended. Every other case falls to description_2,
     * for example a registered user before activation ends.
     */
    private fun descriptionFor(
        lotteryInfo: LotteryInfo,
        translations: Translations,
        currentTime: Long
    ): TextSource {
        return when {
            lotteryInfo.isTicketActivationEnded(currentTime) -> TextSources.fromResource(R.string.lottery_description_3)
            !lotteryInfo.isUserRegistered && !lotteryInfo.isTicketIssueEnded(currentTime) -> TextSources.fromString(
                translations.format("lottery_description_1")
            )
            else -> TextSources.fromString(translations.format("lottery_description_2"))
        }
    }
}
