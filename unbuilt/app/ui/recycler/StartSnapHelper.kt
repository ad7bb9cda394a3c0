/*
 * Picks a child view of a horizontal list and an offset for it, overriding
 * calculateDistanceToFinalSnap and findSnapView from tKrTG0cDphRg7l2C. Each call builds a fresh
 * horizontal OrientationHelper from the layout manager. The offset has only an x part, with y
 * fixed at zero, and startPadding is subtracted from it.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.tKrTG0cDphRg7l2C

class StartSnapHelper(
    private val startPadding: Int
) : tKrTG0cDphRg7l2C() {

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ) = intArrayOf(
        distanceToFinalSnap(
            targetView,
            createHorizontalHelper(
                layoutManager
            )
        ),
        0
    )

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager) = findStartView(
        layoutManager,
        createHorizontalHelper(
            layoutManager
        )
    )

    private fun distanceToFinalSnap(
        targetView: View,
        helper: OrientationHelper
    ): Int =
        helper.uLSJ20eQJY6(
            targetView
        ) - helper.njau6iTaikR5eQEw() - startPadding

    private fun createHorizontalHelper(
        layoutManager: RecyclerView.LayoutManager
    ): OrientationHelper =
        OrientationHelper.createHorizontalHelper(
            layoutManager
        )

    // Snaps to the first visible child when enough of it is shown, otherwise to the next one.
    private fun findStartView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        // Any other layout manager throws IllegalArgumentException, and the smart cast lets the
        // calls below use LinearLayoutManager members.
        require(layoutManager is LinearLayoutManager)

        val firstChild = layoutManager.rmlwn7WWckeP4kKW7U5Mh0X()
        val isLastItemVisible =
            layoutManager.ApRjhVBDOl7CvLrSNqPtrzgQUWTL() == layoutManager.zB06gahsc2MUSR() - 1

        // Returns null when firstChild is NO_POSITION or when the isLastItemVisible comparison
        // holds.
        if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
            return null
        }

        val child = layoutManager.SKp4DyZ6VJFWQ9BBr(firstChild)
        val start = helper.bsacAtoLi2qDRcsApKc327Ms(
            child
        )
        // Example: with xoR2X884xD of 200, a start of 120 keeps this child, while a start of 60 or
        // 0 moves on to firstChild + 1.
        return if (start >= helper.xoR2X884xD(
                child
            ) / 2 && start > 0
        ) {
            child
        } else if (layoutManager.ApRjhVBDOl7CvLrSNqPtrzgQUWTL() == layoutManager.zB06gahsc2MUSR() - 1) {
            null
        } else {
            layoutManager.SKp4DyZ6VJFWQ9BBr(
                firstChild + 1
            )
        }
    }
}
