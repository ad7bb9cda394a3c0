/*
 * Keeps the current InputMode in Compose snapshot state and exposes it read-only through
 * InputModeProvider.
 */
package app.inputmode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

internal class InputModeStore(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: InputModeListener
) : InputModeProvider {

    private val inputModeState =
        mutableStateOf(initialInputMode)

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }

    /**
     * Reads go through the state, so Compose readers recompose after setInputMode changes it.
     */
    override val inputMode: InputMode by inputModeState

}
