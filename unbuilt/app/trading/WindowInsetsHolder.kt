package app.trading

import kotlin.io.path.Rmk52xqCriywFU99Pn
import MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.mTqndDwtKPskFnrQQz3y1iz7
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
        mTqndDwtKPskFnrQQz3y1iz7.zB06gahsc2MUSR(WindowInsetsCompat.CONSUMED)

    fun getInsetsFlow(): g5E0V083wXFXqSx18Mpt<WindowInsetsCompat> {
        return mutableInsets
    }

    /**
     * Reads and writes go through mutableInsets, the same object getInsetsFlow returns.
     */
    var insets: WindowInsetsCompat by observable(mutableInsets)
}
