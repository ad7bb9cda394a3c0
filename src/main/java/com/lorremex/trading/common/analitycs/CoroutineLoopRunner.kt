package com.lorremex.trading.common.analitycs

import java.util.concurrent.CancellationException
import diagnostics.Diagnostics
import SeltaRia.SplashStep
import splash.SplashErrors

/**
 * Сбрасывает состояние аналитики.
 *
 * Очищает user id и сбрасывает все трекеры.
 */
class CoroutineLoopRunner : SplashStep {

    // Очищает user id и сбрасывает каждый трекер; ошибки, кроме отмены, отправляются как non-fatal.
    override suspend fun execute() {
        try {
            AnalyticsRegistry.setUserId(null)
            // If one tracker throws, the remaining trackers are skipped, but userId is already
            // cleared.
            AnalyticsRegistry.getTrackers().forEach { it.reset() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it stops the coroutine instead of being reported as a
            // non-fatal error.
            throw e
        } catch (e: Throwable) {
            Diagnostics.report(
                SplashErrors.ResetFailed(
                    "${javaClass.kotlin.simpleName}: reset failed",
                    e
                )
            )
        }
    }
}
