/*
 * Builds a DrawingToolsDeletionFragment for its asset id and identifies it with a fixed tag.
 */
package com.lorremex.trading.modules.trading.drawing.deletion

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

class DrawingToolsDeletionScreen(private val assetId: Int) : FragmentScreen() {

    override val tag = "drawing_tools_deletion_fragment"

    override fun createFragment(): Fragment = DrawingToolsDeletionFragment.newInstance(assetId)
}
