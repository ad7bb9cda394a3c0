/*
 * Extension functions on View for showing themed snackbars. The error and info shortcuts and the
 * resource-id variants resolve their text and delegate to showSnackbar or
 * showSnackbarWithActionGravity, which both go through makeSnackbar. makeSnackbar returns null, so
 * nothing is shown, when the view is not attached to a window. Otherwise it requires a
 * CoordinatorLayout ancestor unless withoutCoordinatorLayout is set. It then builds a Snackbar
 * colored from the SnackbarType, swipe-dismissable in any direction, with a SnackbarCallback for
 * analytics and the requested gravity.
 */
package ui.snackbar

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import extensions.getColor
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Walks up from the view through its parents, counting the view itself, and returns at the first
 * CoordinatorLayout. Reaching the root without one throws IllegalStateException, so callers must
 * pass withoutCoordinatorLayout = true when the hierarchy has none.
 */
private fun View.ensureCoordinatorParent() {
    if (this is CoordinatorLayout) {
        return
    }

    var parent = parent
    while (parent != null) {
        if (parent is CoordinatorLayout) {
            return
        }
        parent = parent.parent
    }

    throw IllegalStateException("CoordinatorLayout needed for snackbar")
}

/**
 * The default duration of 4000 is positive, so Snackbar treats it as milliseconds rather than as
 * one of its length constants.
 */
fun View.showErrorRes(
    @StringRes textRes: Int,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
) = showSnackbarRes(
    SnackbarType.ERROR,
    textRes,
    anchorView,
    duration,
    withoutCoordinatorLayout,
)

fun View.showError(
    text: CharSequence,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
) = showSnackbar(
    SnackbarType.ERROR,
    text,
    anchorView,
    duration,
    withoutCoordinatorLayout,
)

fun View.showInfo(
    text: CharSequence,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
) = showSnackbar(
    SnackbarType.INFO,
    text,
    anchorView,
    duration,
    withoutCoordinatorLayout,
)

fun View.showInfoRes(
    @StringRes textRes: Int,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
) = showSnackbarRes(
    SnackbarType.INFO,
    textRes,
    anchorView,
    duration,
    withoutCoordinatorLayout,
)

fun View.showSnackbarRes(
    type: SnackbarType,
    @StringRes textRes: Int,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
) {
    // getText keeps any styling spans from the string resource, unlike getString.
    val text = context.getText(textRes)

    showSnackbar(
        type,
        text,
        anchorView,
        duration,
        withoutCoordinatorLayout,
    )
}

fun View.showSnackbarResWithAction(
    type: SnackbarType,
    @StringRes textRes: Int,
    @StringRes actionTextRes: Int,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
    listener: View.OnClickListener,
) {
    val text = context.getText(textRes)
    val actionText = context.getText(actionTextRes)

    // No gravity is passed, so this action snackbar is placed with Gravity.BOTTOM.
    showSnackbarWithActionGravity(
        type,
        text,
        actionText,
        anchorView,
        duration,
        withoutCoordinatorLayout,
        listener = listener
    )
}

fun View.showSnackbar(
    type: SnackbarType,
    text: CharSequence,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
) {

    // A null action text and listener leave Snackbar's action button hidden; the null result from
    // a detached view is skipped by the safe call.
    makeSnackbar(
        type,
        text,
        null,
        anchorView,
        duration,
        withoutCoordinatorLayout,
        null,
    )?.show()
}

fun View.showSnackbarWithActionGravity(
    type: SnackbarType,
    text: CharSequence,
    actionText: CharSequence,
    anchorView: View? = null,
    duration: Int = 4000,
    withoutCoordinatorLayout: Boolean = false,
    listener: View.OnClickListener,
    gravity: Int = Gravity.BOTTOM,
) {

    makeSnackbar(
        type,
        text,
        actionText,
        anchorView,
        duration,
        withoutCoordinatorLayout,
        listener,
        gravity,
    )?.show()
}

@SuppressLint("ShowToast")
private fun View.makeSnackbar(
    type: SnackbarType,
    text: CharSequence,
    actionText: CharSequence?,
    anchorView: View?,
    duration: Int,
    withoutCoordinatorLayout: Boolean,
    listener: View.OnClickListener?,
    gravity: Int = Gravity.BOTTOM,
): Snackbar? {
    // Returning before the parent check means a detached view never throws, even without a
    // CoordinatorLayout.
    if (!isAttachedToWindow) {
        return null
    }

    if (!withoutCoordinatorLayout) {
        ensureCoordinatorParent()
    }

    val behavior = BaseTransientBottomBar.Behavior().apply {
        setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
    }

    // Trailing newlines are trimmed from the message, and the callback receives the same duration
    // for its interaction check.
    return Snackbar
        .make(this, text.trimEnd('\n'), duration)
        .setMaxInlineActionWidth(100)
        .addCallback(SnackbarCallback(type, duration))
        .setBackgroundTint(getColor(context, type.backgroundColorRes))
        .setTextColor(getColor(context, type.textColorRes))
        .setAnchorView(anchorView)
        .setActionTextColor(getColor(context, type.actionTextColorRes))
        .setAction(actionText, listener)
        .setBehavior(behavior)
        .apply {
            // Gravity is applied only for CoordinatorLayout or FrameLayout layout params; any
            // other params type keeps the default placement.
            val params = view.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                view.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    this.gravity = gravity
                }
            } else if (params is FrameLayout.LayoutParams) {
                view.updateLayoutParams<FrameLayout.LayoutParams> {
                    this.gravity = gravity
                }
            }
        }
}
