package chat.messaging

import app.auth2.ZendeskMessaging as AuthRepository
import app.auth2.ConnectResult as StatusUseCase
import diagnostics.Diagnostics
import splash.SplashErrors.ResetFailed
import SeltaRia.SplashStep

internal class BadgeResetter : SplashStep {

    override suspend fun execute() {
        val result = AuthRepository.instance().resetStatus()
        // Only a Failure result is reported; no exception is raised here for a failed reset.
        if (result is StatusUseCase.Failure)
            Diagnostics.report(
                ResetFailed(
                    "${BadgeResetter::class.simpleName}: reset failed",
                    result.error
                )
            )
    }
}
