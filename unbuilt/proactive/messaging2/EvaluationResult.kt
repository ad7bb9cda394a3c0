/*
 * Pairs a campaign with the runner paths kept for one event.
 */
package proactive.messaging2

import campaigns.AccountState
import campaigns.SplashScreenRunner
import events.Event

data class EvaluationResult(
    val campaign: AccountState,
    val successfulPaths: List<SplashScreenRunner>,
    val event: Event,
)
