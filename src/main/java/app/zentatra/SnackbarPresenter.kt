package app.zentatra

import android.content.Context
import android.view.Gravity
import android.view.View
import app.flow2.createSharedFlowWithDefaultBuffer
import kotlinx.coroutines.flow.SharedFlow
import app.zentatra.ActionSnackbarVO as ActionSnackbarVo
import app.zentatra.TextSnackbarVO as TextSnackbarVo
import ui.snackbar.SnackbarType

/**
 * A presenter that encapsulates the presentation logic
 * presenting a Snackbar.
 */
class SnackbarPresenter(private val context: Context) {
    private val queue = createSharedFlowWithDefaultBuffer<SnackbarItem>()
    val messages: SharedFlow<SnackbarItem> = queue

    private fun enqueue(vo: SnackbarItem) {
        // tryEmit does not suspend. When the flow cannot take the item without suspending, it
        // returns false, and since the result is ignored, the item is not emitted.
        queue.tryEmit(vo)
    }

    /**
     * Show a Snackbar with action
     */
    fun showAction(
        text: String,
        actionText: String,
        action: () -> Unit,
        duration: Int = 4000,
        type: SnackbarType = SnackbarType.INFO,
        gravity: Int = Gravity.BOTTOM
    ) {
        // Adapts the no-argument action to a click callback and ignores the clicked View.
        enqueue(ActionSnackbarVo(type, text, actionText, { _: View -> action() }, duration, gravity))
    }

    /**
     * Show a Snackbar with action
     */
    fun showActionRes(
        textRes: Int,
        actionTextRes: Int,
        action: () -> Unit,
        duration: Int = 4000,
        type: SnackbarType = SnackbarType.INFO,
        gravity: Int = Gravity.BOTTOM
    ) {
        // Both strings are resolved at call time from the presenter's context.
        val text = context.getString(textRes)
        val actionText = context.getString(actionTextRes)
        showAction(text, actionText, action, duration, type, gravity)
    }

    /**
     * Show a Snackbar with formatted text and action.
     */
    fun showFormattedAction(
        textRes: Int,
        formatArgs: Array<Any>,
        actionTextRes: Int,
        action: () -> Unit,
        type: SnackbarType = SnackbarType.INFO
    ) {
        // formatArgs is spread into the vararg. Too few arguments for the resource's placeholders
        // make formatting throw.
        val text = context.getString(textRes, *formatArgs)
        val actionText = context.getString(actionTextRes)
        // showAction's default duration and gravity always apply here because this overload cannot
        // override them.
        showAction(text, actionText, action, type = type)
    }

    /**
     * Show a Snackbar with a simple text message.
     */
    fun showText(text: String, type: SnackbarType) {
        enqueue(TextSnackbarVo(type, text))
    }

    /**
     * Show a Snackbar with a text from string resource
     */
    fun showTextRes(textRes: Int, type: SnackbarType = SnackbarType.INFO) {
        val text = context.getString(textRes)
        showText(text, type)
    }
}
