package com.lorremex.trading.modules.brironia

// Back-press callback bound to the given activity
internal class BriroNiaActivityBackPressedHandler(private val receiver: BriroNiaActivity) : () -> Boolean {
    /**
     * Passes through the Boolean that the activity's own back-press handler returns.
     */
    override fun invoke() = receiver.handleOnBackPressed()
}
