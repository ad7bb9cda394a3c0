/*
 * Runnable that applies resetView to each direct child of the LinearLayout, in layout order,
 * whenever it runs.
 */
package com.lorremex.trading.modules.invitefriend.screen

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import ui.resetView

class ViewChildrenRunnable(
    private val view: View,
    private val layout: LinearLayout,
) : Runnable {

    override fun run() {
        layout.children.forEach(::resetView)
    }

}
