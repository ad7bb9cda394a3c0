package com.lorremex.trading.utils.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid whose automatic scroll to a child that asks to be shown can be limited to text fields:
 * with autoScrollOnlyToEditTexts, a request is honoured only while an EditText holds the focus.
 */
class GridLayoutManagerWithScrollControl(
    context: Context,
    spanCount: Int,
    private val autoScrollOnlyToEditTexts: Boolean,
) : GridLayoutManager(context, spanCount) {

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean {
        if (autoScrollOnlyToEditTexts && parent.findFocus() !is EditText) return false
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }
}
