package bonuslist

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import bonuses.available.CouponSourceType
import com.lorremex.trading.modules.bonuses.detail.BonusDetailFragment

/**
 * Written because no file holds it: the details of the available bonus [id] of [sourceType], which
 * the bonus list's info button opens (BonusListPresenter.openBonusDetails).
 */
class BonusDetailsScreen(private val id: String, private val sourceType: CouponSourceType) : FragmentScreen() {

    override val tag: String get() = "bonus_detail_fragment"

    override fun createFragment() = BonusDetailFragment.newInstance(id, sourceType)
}
