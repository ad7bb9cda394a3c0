package signup

import com.lorremex.trading.R
import app.text.fromRes as textSourceFromRes
import app.text.fromString as textSourceFromString

/**
 * Maps SignUpBlockState to SignUpBlockUiState
 */
class SignUpBlockStateMapper {
    // ============================================================
    // Public Methods
    // ============================================================

    fun map(state: SignUpBlockState): SignUpBlockUiState {
        // Only null triggers the fallback; any non-null string is shown as given.
        return SignUpBlockUiState(
            // Falls back to a string resource when no support email is available
            supportEmail = state.supportEmail?.let {
                textSourceFromString(it)
            } ?: textSourceFromRes(R.string.supportEmailFallback),
        )
    }
}
