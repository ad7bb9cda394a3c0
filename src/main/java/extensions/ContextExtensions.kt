/*
 * Context helpers for inflating layouts and for testing the current width, which changes with
 * rotation.
 */
package extensions

import android.content.Context
import android.view.LayoutInflater

object ContextExtensions {
    fun inflaterFrom(context: Context): LayoutInflater = LayoutInflater.from(context)

    /** A screen at least 600dp wide. */
    fun isWideScreen(context: Context): Boolean = context.resources.configuration.screenWidthDp >= 600
}
