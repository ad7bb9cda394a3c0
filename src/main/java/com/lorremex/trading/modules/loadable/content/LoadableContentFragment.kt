/*
 * Tracks which of five load states a screen is in, keeps that state across recreation in the saved
 * instance bundle, and redraws it once the view exists. Callers report progress through the mark
 * methods. Each mark method goes through applyState, which records the state and calls the
 * matching abstract show method that a subclass implements. The state is restored in onCreate and
 * drawn in onViewCreated, which runs later.
 */
package com.lorremex.trading.modules.loadable.content

import android.os.Build
import android.os.Bundle
import android.view.View
import com.lorremex.trading.presentation.AsyncPresenter
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import state.LoadState as ContentState

abstract class LoadableContentFragment<P : AsyncPresenter<*>>(
    contentLayoutId: Int,
    presenterFactory: PresenterFactory<P>
) : NucleusFragment<P>(contentLayoutId, presenterFactory) {

    companion object

    var contentState: ContentState = ContentState.INITIAL
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Redraws the restored or last marked state on the new view; INITIAL draws nothing.
        applyState(contentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A first creation has no saved bundle, so the state stays INITIAL.
        if (savedInstanceState == null) {
            return
        }

        // API 33 and later offer a typed getSerializable, while older versions need the deprecated
        // untyped call plus a safe cast.
        val value = if (Build.VERSION.SDK_INT >= 33) {
            savedInstanceState.getSerializable(
                "loadable_content_state",
                ContentState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getSerializable("loadable_content_state") as? ContentState
        }
        // A saved bundle that lacks the key, or holds a value of another type, throws instead of
        // falling back to INITIAL. This holds because onSaveInstanceState always writes the key.
        contentState = value
            ?: throw IllegalStateException("Missing arg loadable_content_state")
    }

    private fun applyState(state: ContentState) {
        // The state is recorded before the view is updated, so the next save captures it.
        contentState = state
        when (state) {
            ContentState.INITIAL -> Unit
            ContentState.LOADING -> showLoadingView()
            ContentState.ERROR -> showErrorView()
            ContentState.EMPTY -> showEmptyView()
            ContentState.DATA -> showDataView()
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putSerializable("loadable_content_state", contentState)
    }

    fun markLoading() {
        applyState(ContentState.LOADING)
    }

    fun markError() {
        applyState(ContentState.ERROR)
    }

    fun markEmpty() {
        applyState(ContentState.EMPTY)
    }

    fun markData() {
        applyState(ContentState.DATA)
    }

    protected abstract fun showLoadingView()

    protected abstract fun showErrorView()

    protected abstract fun showEmptyView()

    protected abstract fun showDataView()
}
