package com.lorremex.trading.modules.bonuses.detail

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import bonuses.available.CouponSourceType

/** Written because no file holds it: the declension of the coupon [bonusId], opened full screen from its details. */
class DeclensionBonusScreen(private val bonusId: String, private val source: CouponSourceType) : FragmentScreen() {

    override val tag: String get() = "declension_bonus_fragment"

    override fun createFragment() = DeclensionBonusFragment.newInstance(bonusId, source)
}
