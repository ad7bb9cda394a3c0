package app.lifecycle

/**
 * An app-wide observer that is also told when its screen detaches; every callback defaults to a
 * no-op.
 */
interface LifecycleCallbacks : LifecycleObserver {
    fun onDetach() {}
}
