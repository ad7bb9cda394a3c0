/*
 * Defers showing a snackbar with the given type and message resource until a view is attached to a
 * window.
 */
package com.lorremex.trading.modules.authorization

import android.view.View
import ui.snackbar.SnackbarType
import ui.snackbar.showSnackbarRes

internal class OnAttachRunnerListener(
    private val anchor: View,
    private val snackbarType: SnackbarType,
    private val messageRes: Int,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // The listener is removed before showing the snackbar so that a later reattach doesn't
        // fire it again.
        anchor.removeOnAttachStateChangeListener(this)
        view.showSnackbarRes(snackbarType, messageRes)
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
