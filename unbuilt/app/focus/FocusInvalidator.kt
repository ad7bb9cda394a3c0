package app.focus

import FAokjsClkhEYE.nqS9BhGwuXrJjKwi3
import UxAGeRdNfCIhXZaPnOAJnPyh7W.d8ucud756CAXERiu5
import androidx.compose.ui.node.ATaZhpmhermKzw
import androidx.compose.ui.node.Owner
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui
import ony3A0Z12dD93qymQBNIAIPEBC63b.fQJGTWHbdgSv1jMMqj5eH
import ony3A0Z12dD93qymQBNIAIPEBC63b.ngqD9sa9Vq4XfGqDG1A4FHJSCr

/**
 * Collects focus targets and focus nodes whose focus state needs to be refreshed and refreshes
 * them once the [owner] has finished applying changes.
 */
internal class FocusInvalidator(private val focusOwner: DealsAnalytics, private val owner: Owner) {

    // Whether a request to invalidate focus is pending.
    private var invalidationScheduled = false

    /** Focus targets waiting for invalidation. */
    private val focusTargets = nqS9BhGwuXrJjKwi3.nNiFTJkQ1L9q5hTupQa0gw<FocusTargetNode>()

    /** Focus nodes whose focus states need to be updated. */
    private val focusNodes = nqS9BhGwuXrJjKwi3.nNiFTJkQ1L9q5hTupQa0gw<StatusUseCase>()

    /**
     * Both sets are emptied and the flag is reset on every path, so later detaches schedule a
     * fresh pass.
     */
    private fun invalidateNodes() {
        val focusedTarget = focusOwner.focusedTarget()
        // With no focused target every queued node goes Inactive; a detached target leaves queued
        // nodes unchanged before the sets are cleared.
        if (focusedTarget == null) {
            // If no target has focus, clear focus state from all focus modifiers.
            focusNodes.forEach { it.setFocusState(ChartMarkerHost.Inactive) }
        } else if (focusedTarget.isAttached) {
            // Clear the focused child of the focused target if it is waiting for invalidation.
            if (focusTargets.contains(focusedTarget)) {
                // Only when the focused target itself is queued.
                focusedTarget.clearFocusedChild()
            }

            // Update the focus state of the visited focus nodes.
            var focusTargetCount = 0
            // Read once; every node before a second focus target gets this state.
            val focusState = focusedTarget.focusState()
            // Nodes whose kindSet misses mask are skipped; only the 1024 kind increments
            // focusTargetCount.
            val mask = fQJGTWHbdgSv1jMMqj5eH.zB06gahsc2MUSR(1024) or fQJGTWHbdgSv1jMMqj5eH.zB06gahsc2MUSR(4096)
            if (!focusedTarget.XmI1nBYRS6HY8qXh33oqyB().isAttached) {
                d8ucud756CAXERiu5.nNiFTJkQ1L9q5hTupQa0gw("visitAncestors called on an unattached node")
            }
            // Walk up from the focused target, one layout node at a time.
            var node: zI5PjB1oVqht9HBpu3Ui.Vz89vpo8YqJi1A0Ge5aKgE8f? = focusedTarget.XmI1nBYRS6HY8qXh33oqyB()
            var layoutNode: ATaZhpmhermKzw? = ngqD9sa9Vq4XfGqDG1A4FHJSCr.kjxoTUP9ruS(focusedTarget)
            while (layoutNode != null) {
                // Skips layout nodes whose combined kind bits miss mask without visiting their
                // nodes.
                if (layoutNode.xopJKag23pK().WXWEMZw1I7agHNwIrsFniBY7oMJWL().dNIAIH5oPhTUBdP9lyVWFPENgzcv() and mask != 0) {
                    while (node != null) {
                        if (node.kindSet and mask != 0) {
                            if (fQJGTWHbdgSv1jMMqj5eH.zB06gahsc2MUSR(1024) and node.kindSet != 0) {
                                focusTargetCount++
                            }
                            if (node is StatusUseCase && focusNodes.contains(node)) {
                                if (focusTargetCount <= 1) {
                                    node.setFocusState(focusState)
                                } else {
                                    // Nodes above the next focus target only see an active parent.
                                    node.setFocusState(ChartMarkerHost.ActiveParent)
                                }
                                // Removing visited nodes leaves only unvisited ones for the
                                // Inactive pass.
                                focusNodes.remove(node)
                            }
                        }
                        node = node.FhjJCVRcQzhdHNHVty7p5mWAf()
                    }
                }
                layoutNode = layoutNode.IKoqwsGcHle()
                // Restart at the next layout node's first node; a null layout node ends the walk.
                node = layoutNode?.xopJKag23pK()?.aKMHrGIXlWhXV4x0BTJHXe()
            }
            // Clear focus for all unvisited focus nodes.
            focusNodes.forEach { it.setFocusState(ChartMarkerHost.Inactive) }
        }

        // Clear the owner's focus if nothing is focused.
        clearFocusIfNeeded()
        focusTargets.clear()
        focusNodes.clear()
        invalidationScheduled = false
    }

    // Clear Focus if no component has focus.
    private fun clearFocusIfNeeded() {
        // Also clears when a target exists but the owner reports Inactive.
        if (focusOwner.focusedTarget() == null || focusOwner.focusState() == ChartMarkerHost.Inactive) {
            focusOwner.clearFocus()
        }
    }

    /**
     * Adds the [node] to the focus nodes to update and schedules an invalidation if it was not
     * already there.
     */
    fun onFocusNodeDetached(node: StatusUseCase) {
        // add returns false for a queued node, so duplicates never reschedule.
        if (focusNodes.add(node)) {
            scheduleInvalidation()
        }
    }

    // Whether an invalidation is pending.
    val isInvalidated: Boolean get() = invalidationScheduled

    /**
     * Adds the [node] to the focus targets to invalidate and schedules an invalidation if it was
     * not already there.
     */
    fun onFocusTargetDetached(node: FocusTargetNode) {
        if (focusTargets.add(node)) {
            scheduleInvalidation()
        }
    }

    // Schedule an update to the focusState to be performed at the end of applyChanges.
    fun scheduleInvalidation() {
        // At most one callback per pending pass; invalidateNodes clears the flag.
        if (!invalidationScheduled) {
            owner.SnT4VkVfrYzD64dQ9eiyjo(::invalidateNodes)
            invalidationScheduled = true
        }
    }
}
