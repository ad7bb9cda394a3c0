package app.ui.recycler

import androidx.paging.LoadState
import androidx.paging.zI5PjB1oVqht9HBpu3Ui

/**
 * Returns the first Error among the three states in list order, or null if none of them is an
 * Error.
 */
fun zI5PjB1oVqht9HBpu3Ui.getErrorState(): LoadState.Error? =
    listOf(
        BOuyV5uft9OQgswE7RW40Z(),
        zB06gahsc2MUSR(),
        bsacAtoLi2qDRcsApKc327Ms()
    ).filterIsInstance<LoadState.Error>().firstOrNull()
