/*
 * Turns one LotteryInfo into the view objects for the prize-draw media and the reward list. Each
 * image URL comes from the injected LotteryImageUrlBuilder, built from the lottery id, a file name
 * and the lottery's static version, so both public methods rely on buildImageUrl.
 */
package app.lottery.ui

import app.text.TextSource
import app.text.fromRes
import app.text.fromString
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryReward
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import lottery.main.ui.LotteryPrizeDrawVO as LotteryPrizeDrawVo
import lottery.main.ui.LotteryPrizeVO
import resources.R

internal class LotteryMediaMapper(
    private val lotteryImageMapper: LotteryImageUrlBuilder
) {

    /**
     * A main prize gets the localized label and any other reward shows its amount after an x, so
     * amount 5 shows as x5.
     */
    private fun mapRewardIcon(lotteryReward: LotteryReward): TextSource {
        if (lotteryReward.isMainPrize) {
            return fromRes(R.string.mainPrizeLabel)
        }
        return fromString("x${lotteryReward.amount}")
    }

    private fun buildImageUrl(
        lotteryInfo: LotteryInfo,
        imageUrl: String
    ): String {
        return lotteryImageMapper.buildUrl(lotteryInfo.id, imageUrl, lotteryInfo.staticVersion)
    }

    fun createPrizeDrawMedia(lotteryInfo: LotteryInfo): LotteryPrizeDrawVo? {
        // There is no draw media at all without a video URL, even though both image URLs could
        // still be built.
        val videoUrl = lotteryInfo.prizeDrawVideoUrl ?: return null

        return LotteryPrizeDrawVo(
            landscapeImageUrl = buildImageUrl(lotteryInfo, "prize_draw_landscape.jpg"),
            portraitImageUrl = buildImageUrl(lotteryInfo, "prize_draw_portrait.jpg"),
            videoUrl = videoUrl
        )
    }

    fun createRewardList(lotteryInfo: LotteryInfo): List<LotteryPrizeVO> {
        // Null rewards give an empty list.
        return lotteryInfo.rewards.orEmpty().map { lotteryReward ->
            LotteryPrizeVO(
                imageUrl = buildImageUrl(lotteryInfo, lotteryReward.imageUrl.orEmpty()),
                description = fromString(lotteryReward.name),
                title = mapRewardIcon(lotteryReward)
            )
        }
    }
}
