/*
 * Exposes image viewer state as a read-only StateFlow. setTheme replaces only the theme, and only
 * when the new one differs, leaving the authorization token as it is.
 */
package conversation.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import JWvlFe6a0uY8avpiz.MessagingTheme
import androidx.lifecycle.ViewModel

class ThemeViewModel : ViewModel() {

    private val themeState = MutableStateFlow(ImageViewerState())
    val theme: StateFlow<ImageViewerState> = themeState.asStateFlow()

    fun setTheme(newTheme: MessagingTheme) {
        // An equal theme returns at once, so collectors see no emission.
        if (theme.value.messagingTheme != newTheme) {
            // Retry until the new state is written over an unchanged current state.
            while (true) {
                val current = themeState.value
                if (themeState.compareAndSet(current, current.copy(messagingTheme = newTheme))) break
            }
        }
    }
}
