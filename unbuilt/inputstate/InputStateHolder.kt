/*
 * Keeps input and window state in Compose mutable state holders, so composables reading them are
 * recomposed when a setter writes a new value. The constructor seeds window info, IME visibility,
 * the IME label and input availability from its arguments and the InputManager, while the IME
 * title starts at its default and auto-hide at false. Each setter replaces exactly one value.
 */
package inputstate

import android.content.Context
import android.hardware.input.InputManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.IwkGtpxakC5M
import AppResources.UiHelpers

class InputStateHolder(
    context: Context,
    inputManager: InputManager,
    windowInfo: IwkGtpxakC5M,
    imeVisibility: Boolean
) : UiHelpers {

    private val packageManager = context.packageManager

    /**
     * The constructor parameter of the same name is wrapped here, so in the setters windowInfo
     * means this state, not the raw argument.
     */
    private val windowInfo = mutableStateOf(windowInfo)

    private val imeTitle = mutableStateOf(UiHelpers.ImeTitle.Default)
    /**
     * The label is read from inputManager once at construction; later changes arrive only through
     * setImeInfo.
     */
    private val imeInfo = mutableStateOf(UiHelpers.ImeInfo(inputManager.imeLabel))
    private val imeVisibility = mutableStateOf(imeVisibility)
    private val autoHide = mutableStateOf(false)

    private val inputAvailable = mutableStateOf(inputManager.isInputAvailable)

    fun setImeVisibility(visible: Boolean) {
        imeVisibility.value = visible
    }

    fun setImeInfo(info: String) {
        imeInfo.value = UiHelpers.ImeInfo(info)
    }

    fun setImeTitle(title: String) {
        imeTitle.value = UiHelpers.ImeTitle(title)
    }

    fun setInputAvailable(inputAvailable: Boolean) {
        this.inputAvailable.value = inputAvailable
    }

    fun setWindowInfo(windowMetrics: IwkGtpxakC5M) {
        windowInfo.value = windowMetrics
    }

    fun setAutoHide(autoHide: Boolean) {
        this.autoHide.value = autoHide
    }
}
