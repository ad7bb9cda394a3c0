package signup

import com.lorremex.trading.R
import app.text.fromRes
import app.text.fromString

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
                fromString(it)
            } ?: fromRes(R.string.supportEmailFallback),
        )
    }
}
