/*
 * Activity lifecycle callbacks whose default bodies do nothing, so implementers override only
 * some.
 */
package app.lifecycle

interface ActivityLifecycleObserver {
    fun onStart() {}
    fun onStop() {}
    fun onResume() {}
    fun onPause() {}
}
