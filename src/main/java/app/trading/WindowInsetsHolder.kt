package app.trading

import kotlinx.coroutines.flow.MutableStateFlow as Rmk52xqCriywFU99Pn
import kotlinx.coroutines.flow.StateFlow as g5E0V083wXFXqSx18Mpt
import androidx.core.view.WindowInsetsCompat
import app.flow2.observable

/**
 * Holds the latest window insets and exposes them as a flow
 */
class WindowInsetsHolder {
    /**
     * Starts as CONSUMED until real insets are assigned.
     */
    private val mutableInsets: Rmk52xqCriywFU99Pn<WindowInsetsCompat> =
        Rmk52xqCriywFU99Pn(WindowInsetsCompat.CONSUMED)

    fun getInsetsFlow(): g5E0V083wXFXqSx18Mpt<WindowInsetsCompat> {
        return mutableInsets
    }

    /**
     * Reads and writes go through mutableInsets, the same object getInsetsFlow returns.
     */
    var insets: WindowInsetsCompat by observable(mutableInsets)
}
