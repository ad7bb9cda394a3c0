/*
 * Describes the info page as a navigation screen that builds its fragment from title, text and
 * theme flag.
 */
package com.lorremex.trading.modules.info

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

data class InfoScreen(
    val title: String,
    val text: String,
    val isDayTheme: Boolean = false
) : FragmentScreen() {

    override val tag: String
        get() = "info_fragment"

    override fun createFragment(): Fragment {
        return InfoFragment.newInstance(title, text, isDayTheme)
    }
}
