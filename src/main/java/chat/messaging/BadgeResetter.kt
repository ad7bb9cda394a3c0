package chat.messaging

import app.auth2.ZendeskMessaging
import app.auth2.ConnectResult
import diagnostics.Diagnostics
import splash.SplashErrors.ResetFailed
import SeltaRia.SplashStep

internal class BadgeResetter : SplashStep {

    override suspend fun execute() {
        val result = ZendeskMessaging.instance().resetStatus()
        // Only a Failure result is reported; no exception is raised here for a failed reset.
        if (result is ConnectResult.Failure)
            Diagnostics.report(
                ResetFailed(
                    "${BadgeResetter::class.simpleName}: reset failed",
                    result.error
                )
            )
    }
}
