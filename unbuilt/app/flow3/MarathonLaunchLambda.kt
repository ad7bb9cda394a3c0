/*
 * Suspend block that ignores its CoroutineScope and asks the view model's navigator to open
 * OpenFullLeaderboard.
 */
package app.flow3

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import app.leaderboard.OpenFullLeaderboard

class MarathonLaunchLambda(
    private val viewModel: MarathonViewModel2
) : suspend bIkbfHAouqI2.() -> Unit {
    override suspend operator fun invoke(scope: bIkbfHAouqI2) {
        viewModel.navigator.navigate(OpenFullLeaderboard())
    }
}
