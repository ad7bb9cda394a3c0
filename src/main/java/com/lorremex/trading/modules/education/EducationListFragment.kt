package com.lorremex.trading.modules.education

import android.view.View
import com.lorremex.trading.modules.loadable.content.LoadableContentFragment
import com.lorremex.trading.presentation.AsyncPresenter
import mvp.PresenterFactory

/**
 * An education list screen (the chapters, a chapter's articles): of its list, progress, empty note
 * and retry, only the one that the content's state names shows.
 */
abstract class EducationListFragment<P : AsyncPresenter<*>>(
    contentLayoutId: Int,
    presenterFactory: PresenterFactory<P>,
    private val listId: Int,
    private val progressId: Int,
    private val emptyId: Int,
    private val errorId: Int,
) : LoadableContentFragment<P>(contentLayoutId, presenterFactory) {

    override fun showLoadingView() = showOnly(progressId)

    override fun showErrorView() = showOnly(errorId)

    override fun showEmptyView() = showOnly(emptyId)

    override fun showDataView() = showOnly(listId)

    private fun showOnly(shownId: Int) {
        val view = view ?: return
        for (id in intArrayOf(listId, progressId, emptyId, errorId)) {
            view.requireViewById<View>(id).visibility = if (id == shownId) View.VISIBLE else View.GONE
        }
    }
}
