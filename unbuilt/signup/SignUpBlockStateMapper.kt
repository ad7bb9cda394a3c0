package signup

import res.ResourceIds
import textsource.textSourceFromRes
import textsource.textSourceFromString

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
            } ?: textSourceFromRes(ResourceIds.supportEmailFallback),
        )
    }
}
