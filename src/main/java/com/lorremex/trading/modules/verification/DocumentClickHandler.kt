package com.lorremex.trading.modules.verification

import app.verification.usecase.VerificationItems.DocumentItem

/**
 * Function value that passes every DocumentItem unchanged to receiver.onItemClick.
 */
class DocumentClickHandler(private val receiver: VerificationFragment) :
    (DocumentItem) -> Unit {
    override fun invoke(p0: DocumentItem) {
        receiver.onItemClick(p0)
    }
}
