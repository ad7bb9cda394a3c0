/*
 * Describes a navigation screen that carries one DormeNoOffer. Its createFragment builds a
 * DetailedMelneToFragment holding that offer, and tag returns a fixed string.
 */
package com.lorremex.trading.modules.dormeNo.melneTo.detailed

import androidx.fragment.app.Fragment
import app.dormeno.DormeNoOffer
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

data class DetailedMelneToScreen(
    val dormeNoOffer: DormeNoOffer,
) : FragmentScreen() {

    override val tag: String
        get() = "detailed_make_fake_prediction_fragment"

    override fun createFragment(): Fragment = DetailedMelneToFragment.newInstance(
        dormeNoOffer = dormeNoOffer,
    )
}
