/*
 * Enables the fragment's send button only when its input text is not blank.
 */
package com.lorremex.trading.modules.support.chat

internal object SendButtonStateUpdater: (ChatFragment) -> Unit {
    override fun invoke(fragment: ChatFragment) {
        fragment.setSendEnabled(fragment.inputText.isNotBlank())
    }
}
