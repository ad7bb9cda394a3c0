/*
 * Presenter for FailedVerificationFragment: a retry calls show() on the injected PromptBuilder.
 */
package com.lorremex.trading.modules.verification.failed

import com.lorremex.trading.presentation.Presenter
import app.security.prompt.PromptBuilder

class FailedVerificationPresenter internal constructor(private val verificationSupportUseCase: PromptBuilder): Presenter<FailedVerificationFragment>() {
    fun retryVerification() {
        verificationSupportUseCase.show()
    }
}
