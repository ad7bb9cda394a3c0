package mvp

/**
 * Makes the presenter of a screen; the screen calls it once and keeps the presenter across
 * configuration changes.
 */
fun interface PresenterFactory<P> {
    fun createPresenter(): P
}
