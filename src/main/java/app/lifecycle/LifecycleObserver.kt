package app.lifecycle

/**
 * An app-wide observer: the activity callbacks of [ActivityLifecycleObserver] (so a
 * LifecycleObserverGroup dispatches them), plus onDestroy for the end of the app's process-long
 * work. Every callback defaults to a no-op.
 */
interface LifecycleObserver : ActivityLifecycleObserver {
    fun onDestroy() {}
}
