/*
 * Opens the drawing tools fragment for one asset, always under the tag "drawing_tools_fragment".
 */
package com.lorremex.trading.modules.trading.drawing

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

class DrawingToolsScreen(private val assetId: Int) : FragmentScreen() {

    override val tag: String get() = "drawing_tools_fragment"

    override fun createFragment(): Fragment {
        return DrawingToolsFragment.newInstance(assetId)
    }
}
