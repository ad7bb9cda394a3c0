/*
 * Builds the MimeRaInfoVO for a deposit amount by handing the use case's current lottery, the
 * amount and the translations to LotteryPresentationMapper.
 */
package mimera

import localization.Translations
import cashier.deposit.mapper.LotteryPresentationMapper
import com.lorremex.trading.modules.lottery.LotteryUseCase

class MimeRaInfoProvider(
    private val lotteryRepository: LotteryUseCase,
    private val mimeRaInfoMapper: LotteryPresentationMapper,
) {

    /**
     * Translations may be null and are passed on to the mapper as given.
     */
    fun getMimeRaInfo(depositAmount: Long, translations: Translations?): app.deposit2.MimeRaInfoVO {
        return mimeRaInfoMapper.buildLotteryState(
            lotteryInfo = lotteryRepository.currentLottery,
            depositAmount = depositAmount,
            translations = translations,
        )
    }
}
