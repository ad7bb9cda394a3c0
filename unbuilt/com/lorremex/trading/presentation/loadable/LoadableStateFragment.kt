/*
 * Base fragment that renders a LoadableStatePresenter's status. After the view is created it
 * collects the presenter's state and sends each value to one of three abstract show methods that
 * subclasses implement.
 */
package com.lorremex.trading.presentation.loadable

import android.os.Bundle
import android.view.View
import com.synevik.view.NucleusFragment
import extensions.launchWhenStarted
import loadable.LoadableState
import presenter.PresenterFactory

abstract class LoadableStateFragment<P : LoadableStatePresenter<*>>(
    contentLayoutId: Int,
    presenterFactory: PresenterFactory<P>
) : NucleusFragment<P>(contentLayoutId, presenterFactory) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YGs4sonw09l()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            // Each emitted status is rendered, so a sequence such as loading, then data, calls
            // showLoading and then showData.
            wKEKvTf0imlGdhxNxWpp6r().state.zB06gahsc2MUSR {
                renderState(it)
            }
        }
    }

    private fun renderState(state: LoadableState) {
        // Each state maps to exactly one subclass hook.
        when (state) {
            LoadableState.LOADING -> showLoading()
            LoadableState.DATA -> showData()
            LoadableState.ERROR -> showError()
        }
    }

    protected abstract fun showLoading()
    protected abstract fun showError()
    protected abstract fun showData()

}
