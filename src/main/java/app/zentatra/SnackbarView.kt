/*
 * Shows a snackbar on a CoordinatorLayout from a SnackbarItem, choosing the action helper or the
 * text-only helper by the item's concrete type.
 */
package app.zentatra

import androidx.coordinatorlayout.widget.CoordinatorLayout
import ui.snackbar.showSnackbarWithActionGravity
import ui.snackbar.showSnackbar as showTextSnackbar

fun CoordinatorLayout.showSnackbar(vo: SnackbarItem) {
    // Covers both subtypes of the sealed SnackbarItem; a TextSnackbarVO passes only type and text.
    when (vo) {
        is ActionSnackbarVO -> this.showSnackbarWithActionGravity(
            type = vo.type,
            text = vo.text,
            actionText = vo.actionText,
            duration = vo.duration,
            listener = vo.action,
            gravity = vo.gravity
        )
        is TextSnackbarVO -> this.showTextSnackbar(vo.type, vo.text)
    }
}
