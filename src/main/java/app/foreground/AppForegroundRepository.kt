package app.foreground

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is in the foreground: set by ForegroundAnalyticsInitializer on the process's
 * foreground and background, observed by the socket and prediction managers.
 */
class AppForegroundRepository {

    private val _foreground = MutableStateFlow(false)
    val foreground: StateFlow<Boolean> = _foreground

    fun setAppInForeground(isInForeground: Boolean) {
        _foreground.value = isInForeground
    }
}
