package mvp

/**
 * Creates the presenter of a view; a view asks for it once and keeps it across re-creations.
 */
fun interface PresenterFactory<P> {
    fun createPresenter(): P
}
