/*
 * Returns the first error among refresh, prepend and append, in that order, or null.
 */
package app.ui.recycler

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates

fun CombinedLoadStates.getErrorState(): LoadState.Error? =
    listOf(
        refresh,
        prepend,
        append
    ).filterIsInstance<LoadState.Error>().firstOrNull()
