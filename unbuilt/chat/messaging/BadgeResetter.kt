package chat.messaging

import app.auth2.AuthRepository
import app.auth2.StatusUseCase
import diagnostics.Diagnostics
import splash.SplashError.ResetFailed
import SeltaRia.SplashStep

internal class BadgeResetter : SplashStep {

    override suspend fun execute() {
        val result = AuthRepository.getInstance().resetStatus()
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
