/*
 * Groups evaluation results with a replaceable Job, start time and mutable remaining seconds.
 */
package proactive.messaging2

import kotlinx.coroutines.Job as R5xtS6Vg6t

data class EvaluationState(
    val evaluationResults: List<EvaluationResult>,
    var job: R5xtS6Vg6t,
    val startTime: Long,
    var remainingSeconds: Long,
)
