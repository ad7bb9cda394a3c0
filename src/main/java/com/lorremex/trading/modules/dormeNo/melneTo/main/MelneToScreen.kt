/*
 * Navigation entry that holds an offer and option and builds MelneToFragment from them through
 * create, under a fixed fragment tag.
 */
package com.lorremex.trading.modules.dormeNo.melneTo.main

import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

data class MelneToScreen(
    private val dormeNoOffer: DormeNoOffer,
    private val dormeNoOption: YesNo
) : FragmentScreen() {
    override val tag get() = "make_fake_prediction_fragment"
    override fun createFragment(): Fragment = MelneToFragment.Companion.create(dormeNoOffer, dormeNoOption)
}
