/*
 * Holds the three lootbox values and builds the fragment from them on request.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

class MarathonLootboxesScreen(
    private val eventId: String,
    private val stageId: String,
    private val score: Long,
) : FragmentScreen() {

    override val tag: String get() {
        return "marathon_lootboxes_fragment"
    }

    /**
     * Each call builds a new fragment carrying them as arguments.
     */
    override fun createFragment(): Fragment {
        return MarathonLootboxesFragment.newInstance(eventId, stageId, score)
    }
}
