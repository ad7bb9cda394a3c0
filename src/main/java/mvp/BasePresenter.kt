package mvp

import android.os.Bundle

/**
 * Base of the app's presenters: it outlives its view, which the screen hands in with [takeView]
 * once the view exists and takes back with [dropView] when the view goes away. The screen calls
 * [create] once when the presenter is made and [destroy] when the screen is finished for good.
 */
abstract class BasePresenter<V> {

    /** The attached view, or null while none is attached. */
    var view: V? = null
        private set

    private var created = false

    fun getViewOrNull(): V? = view

    /** The attached view, or null (as [getViewOrNull]). */
    fun view(): V? = view

    fun create(savedState: Bundle?) {
        if (created) return
        created = true
        onCreate(savedState)
        onRestoreState(savedState)
    }

    fun takeView(view: V, isFirstCreation: Boolean) {
        this.view = view
        onViewAttached(view)
        onAttachView(view)
        onViewAttached(view, isFirstCreation)
        attachView(view)
        bindView(view)
        bindView(view, isFirstCreation)
        onBind(view, isFirstCreation)
        onViewCreated(view, isFirstCreation)
    }

    fun dropView() {
        if (view == null) return
        onViewDetached()
        onDetach()
        onViewDestroyed()
        onDropView()
        view = null
    }

    /** The screen became visible (its onStart). */
    fun start() {
        onViewStarted()
    }

    /** The screen is in the foreground (its onResume). */
    fun resume() {
        onViewResumed()
    }

    /** The screen is no longer visible (its onStop). */
    fun stop() {
        onViewStopped()
        onStop()
    }

    fun save(state: Bundle) {
        onSave(state)
    }

    fun destroy() {
        dropView()
        onDestroy()
    }

    protected open fun onCreate(savedState: Bundle?) {}

    /** As [onCreate], after it: the state saved before, or null on a fresh open (the name some presenters override). */
    protected open fun onRestoreState(savedState: Bundle?) {}

    protected open fun onViewAttached(view: V) {}

    protected open fun onViewAttached(view: V, isFirstCreation: Boolean) {}

    /** As [onViewAttached] (the name some presenters override). */
    protected open fun onAttachView(view: V) {}

    /** The view is taken (as [onViewAttached]; the name some presenters override). */
    protected open fun attachView(view: V) {}

    /** Starts the work that feeds the attached view. */
    protected open fun bindView(view: V) {}

    /** As [bindView], told whether the view is the first one the presenter gets. */
    protected open fun bindView(view: V, firstCreation: Boolean) {}

    /** As [bindView] with the first-creation flag (the name some presenters override). */
    protected open fun onBind(view: V, isFirstCreation: Boolean) {}

    protected open fun onViewCreated(view: V, isFirstCreation: Boolean) {}

    protected open fun onViewStarted() {}

    protected open fun onViewResumed() {}

    protected open fun onViewStopped() {}

    /** As [onViewStopped] (the name some presenters override). */
    protected open fun onStop() {}

    /** The view is going; it is still attached while this runs. */
    protected open fun onViewDetached() {}

    /** As [onViewDetached] (the names some presenters override). */
    protected open fun onDetach() {}

    protected open fun onViewDestroyed() {}

    protected open fun onDropView() {}

    protected open fun onSave(state: Bundle) {}

    protected open fun onDestroy() {}
}
