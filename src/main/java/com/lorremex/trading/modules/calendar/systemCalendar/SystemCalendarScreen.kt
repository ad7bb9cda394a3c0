/*
 * Navigation screen that creates a SystemCalendarFragment for the given initial type, tagged with
 * the same key the fragment uses for its result.
 */
package com.lorremex.trading.modules.calendar.systemCalendar

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import calendarui.SystemCalendarInfoType

import androidx.fragment.app.Fragment

// Navigation entry point
class SystemCalendarScreen(private val initialPageType: SystemCalendarInfoType) : FragmentScreen() {
    override val tag: String get() = "system_calendar_fragment"
    override fun createFragment(): Fragment = SystemCalendarFragment.newInstance(initialPageType)
}
