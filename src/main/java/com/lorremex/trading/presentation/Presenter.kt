package com.lorremex.trading.presentation

import java.util.LinkedList
import mvp.BasePresenter

abstract class Presenter<T> : BasePresenter<T>() {
    // Actions requested while no view was attached; run once a view attaches.
    private val pendingActions: MutableList<T.() -> Unit> = LinkedList<T.() -> Unit>()

    /**
     * With no view attached, the block is queued instead of dropped.
     */
    protected fun withView(block: T.() -> Unit) {
        val view = getViewOrNull()
        if (view != null) {
            view.block()
        } else {
            pendingActions.add(block)
        }
    }

    /** Runs [action] on the view now, or once one attaches (see [withView]). */
    protected fun runWhenAttached(action: (T) -> Unit) = withView { action(this) }

    override fun onViewAttached(view: T) {
        super.onViewAttached(view)

        // Queued actions run in request order. The queue is then cleared, so each runs only once.
        pendingActions.forEach { action -> view.action() }
        pendingActions.clear()
    }
}
