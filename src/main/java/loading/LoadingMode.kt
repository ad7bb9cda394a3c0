package loading

/**
 * How a screen shows that it is loading: over an empty screen, or (REFRESH) over the content it
 * already shows, which stays visible.
 */
enum class LoadingMode {
    FULL_SCREEN,
    REFRESH,
}
