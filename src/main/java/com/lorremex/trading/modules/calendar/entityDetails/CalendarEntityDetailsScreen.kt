/*
 * Describes the calendar entity details destination as a FragmentScreen with a fixed tag, building
 * its fragment through newInstance from the id and category it carries.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import androidx.fragment.app.Fragment
import app.assets.list.CalendarCategory
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class CalendarEntityDetailsScreen(
    private val id: String,
    private val type: CalendarCategory
) : FragmentScreen() {
    override val tag: String
        get() = "calendar_entity_details_fragment"

    override fun createFragment(): Fragment = CalendarEntityDetailsFragment.newInstance(id,
        type)
}
