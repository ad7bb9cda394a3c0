package app.trading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.core.view.WindowInsetsCompat
import app.flow2.observable

/**
 * Holds the latest window insets and exposes them as a flow
 */
class WindowInsetsHolder {
    /**
     * Starts as CONSUMED until real insets are assigned.
     */
    private val mutableInsets: MutableStateFlow<WindowInsetsCompat> =
        MutableStateFlow(WindowInsetsCompat.CONSUMED)

    fun getInsetsFlow(): StateFlow<WindowInsetsCompat> {
        return mutableInsets
    }

    /**
     * Reads and writes go through mutableInsets, the same object getInsetsFlow returns.
     */
    var insets: WindowInsetsCompat by observable(mutableInsets)
}
