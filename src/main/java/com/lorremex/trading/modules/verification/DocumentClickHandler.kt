package com.lorremex.trading.modules.verification

import app.verification.usecase.VerificationItems.DocumentItem as DocumentVO

/**
 * Function value that passes every DocumentVO unchanged to receiver.onItemClick.
 */
class DocumentClickHandler(private val receiver: VerificationFragment) :
    (DocumentVO) -> Unit {
    override fun invoke(p0: DocumentVO) {
        receiver.onItemClick(p0)
    }
}
