package lifecycle

internal interface LifecycleListener {
    /**
     * Empty default, so implementers override onStop only when they need it.
     */
    fun onStop() {}
}
