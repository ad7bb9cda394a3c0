/*
 * Base presenter that lets a refresh run only while the attached fragment is not yet showing its
 * content.
 */
package com.lorremex.trading.modules.loadable.content

import dispatchers.DispatchersProvider
import com.lorremex.trading.presentation.AsyncPresenter
import com.synevik.view.NucleusFragment
import kotlinx.coroutines.CoroutineScope

abstract class LoadableContentPresenter<F : NucleusFragment<*>>(
    dispatchers: DispatchersProvider,
    uiScope: CoroutineScope
) : AsyncPresenter<F>(dispatchers, uiScope) {

    override fun refresh() {
        // With no attached view there is nothing to refresh; a view that is not a NucleusFragment
        // throws ClassCastException.
        val fragment = view() as NucleusFragment<*>? ?: return

        if (!fragment.isContentShown) {
            super.refresh()
        }
    }
}
