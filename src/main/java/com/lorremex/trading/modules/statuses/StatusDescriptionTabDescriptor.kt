/*
 * Describes the status description tab with a fixed fragment tag and a fragment factory.
 */
package com.lorremex.trading.modules.statuses

import navigation.TabDescriptor
import com.lorremex.trading.modules.statuses.description.StatusDescriptionFragment

class StatusDescriptionTabDescriptor : TabDescriptor() {
    override val fragmentTag: String
        get() = "status_description_fragment"

    /**
     * Builds a new fragment instance on every call; nothing is cached here.
     */
    override fun createFragment(): StatusDescriptionFragment {
        return StatusDescriptionFragment()
    }
}
