package com.lorremex.trading.modules.calendar.preview

import androidx.fragment.app.Fragment
import app.assets.list.CalendarCategory
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * Navigation screen that opens [CalendarPreviewFragment] for the given page type.
 */
class CalendarPreviewScreen(
    private val pageType: CalendarCategory,
) : FragmentScreen() {

    /**
     * Same route for both page types.
     */
    override val tag: String
        get() = "calendar_preview_fragment"

    /**
     * Each call builds a new fragment carrying this screen's pageType.
     */
    override fun createFragment(): Fragment = CalendarPreviewFragment.newInstance(pageType)
}
