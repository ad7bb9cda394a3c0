package loadable

/**
 * Written because no file holds it: the state that LoadableStatePresenter publishes and its
 * screens render (loading, data shown, or an error).
 */
enum class LoadableState {
    LOADING,
    DATA,
    ERROR,
}
