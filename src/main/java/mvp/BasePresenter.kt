package mvp

import android.os.Bundle

/**
 * Base of the app's MVP presenters. A presenter outlives its view: the view is taken on attach and
 * dropped on detach, while [onCreate] and [onDestroy] run once each for the presenter itself.
 */
abstract class BasePresenter<V> {

    /** The attached view, or null while none is attached. */
    var view: V? = null
        private set

    private var created = false
    private var destroyed = false

    fun getViewOrNull(): V? = view

    /** Runs [onCreate] once; later calls do nothing. */
    fun create(savedState: Bundle?) {
        if (created) return
        created = true
        onCreate(savedState)
    }

    /** Attaches [view], replacing any view still attached. */
    fun takeView(view: V) {
        if (this.view != null) dropView()
        this.view = view
        onViewAttached(view)
    }

    /** Detaches the current view, if any. */
    fun dropView() {
        if (view == null) return
        onDropView()
        onViewDetached()
        view = null
    }

    /** Drops the view and ends the presenter; runs [onDestroy] once. */
    fun destroy() {
        if (destroyed) return
        dropView()
        destroyed = true
        onDestroy()
    }

    fun isDestroyed(): Boolean = destroyed

    protected open fun onCreate(savedState: Bundle?) {}

    protected open fun onViewAttached(view: V) {}

    protected open fun onDropView() {}

    protected open fun onViewDetached() {}

    protected open fun onDestroy() {}
}
