/*
 * Turns an activity into text: describe writes a header with the class name and title, then walk
 * visits the decor view tree depth first, indenting two spaces per level.
 */
package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/** Writes what an activity shows: its texts and the controls it offers, one visible view a line. */
object ScreenPrinter {

    fun describe(activity: Activity): String = buildString {
        appendLine("== ${activity.javaClass.simpleName}: ${activity.title}")
        walk(activity.window.decorView, 0, this)
    }

    /**
     * Writes at most one line per view. A view that maps to null, such as blank text or an image
     * without a content description, adds no line, but its children are still walked.
     */
    private fun walk(view: View, depth: Int, out: StringBuilder) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (view.visibility != View.VISIBLE) return
        // EditText and Button extend TextView, and CompoundButton extends Button, so the narrower
        // checks must come first.
        val line = when (view) {
            is EditText -> "[input: ${view.text.ifEmpty { view.hint ?: "" }}]"
            is CompoundButton -> "[${if (view.isChecked) "x" else " "}] ${view.text}"
            is Button -> "[button: ${view.text}]"
            is TextView -> view.text.takeIf { it.isNotBlank() }?.toString()
            is ProgressBar -> if (view.isIndeterminate) "(progress)" else "(progress ${view.progress}/${view.max})"
            is ImageView -> view.contentDescription?.let { "(image: $it)" }
            else -> if (view.hasOnClickListeners()) "[control: ${view.contentDescription ?: view.javaClass.simpleName}]" else null
        }
        if (line != null) out.append("  ".repeat(depth)).appendLine(line)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, out)
    }
}
