/*
 * A navigation screen that builds a CalendarFragment for the given category under a fixed tag.
 */
package com.lorremex.trading.modules.calendar.main

import androidx.fragment.app.Fragment
import app.assets.list.CalendarCategory
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class CalendarScreen(private val initialPageType: CalendarCategory) : FragmentScreen() {


    /**
     * The tag is the same for every category.
     */
    override val tag: String get() = "calendar_fragment"

    override fun createFragment(): Fragment =
        CalendarFragment.newInstance(initialPageType)
}
