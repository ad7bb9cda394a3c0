package app.miririx.ui

import com.lorremex.trading.data.types.deal.Trend
import opinion.MiriRix

/**
 * The majority opinion on an asset as the votes on an offer of [trend]: those who expect the
 * offer's direction agree, the others disagree; no opinion yet shows none.
 */
class MiriRixMapper {
    fun map(miriRix: MiriRix?, trend: Trend): MiriRixVO = when {
        miriRix == null -> MiriRixVO.empty
        trend == Trend.PUT -> MiriRixVO(disagreeCount = miriRix.call, agreeCount = miriRix.put)
        else -> MiriRixVO(disagreeCount = miriRix.put, agreeCount = miriRix.call)
    }
}
