/*
 * Makes sure each cashback list it hands out, whether read once or streamed, includes entries for
 * today's and tomorrow's cashback, adding zero-amount placeholders when they are missing. A
 * private Flow wrapper passes every streamed list through the same placeholder step as the
 * `cashbacks` property. Placeholder periods come from the system clock in UTC, with each day
 * starting at 01:00. The received-today check uses the server time provider instead. The remaining
 * calls go straight to the repository.
 */
package app.cashback

import app.logo.ServerTimeProvider
import app.cashback.AppAnalytics
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.cashback.findActualCashback
import com.lorremex.trading.data.types.cashback.findFutureCashback
import com.lorremex.trading.data.types.cashback.findTodayReceivedCashback
import dev.zacsweers.metro.Inject
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Inject
class CashbackManager(
    private val serverTimeProvider: ServerTimeProvider,
    private val cashbackRepository: AppAnalytics,
) {
    private class CashbackFlow(
        private val upstream: Flow<List<Cashback>?>,
        private val outer: CashbackManager
    ): Flow<List<Cashback>?> {
        override suspend fun collect(collector: FlowCollector<List<Cashback>?>) {
            upstream.collect(object : FlowCollector<List<Cashback>?> {
                override suspend fun emit(value: List<Cashback>?) {
                    // A null list stays null. A non-null list is rebuilt on every emission, so the
                    // placeholders match the time of that emission.
                    collector.emit(value?.let(outer::withPlaceholders))
                }
            })
        }
    }

    val percentagesFlow: Flow<CashbackPercentages?> = cashbackRepository.percentagesFlow

    // Adds zero placeholders when the current or future cashback is missing
    val cashbacksFlow: Flow<List<Cashback>?> = CashbackFlow(
        upstream = cashbackRepository.cashbacksFlow,
        outer = this
    )

    val cashbacks: List<Cashback>?
        get() = cashbackRepository.cashbacks?.let(::withPlaceholders)

    /**
     * Placeholders come first, the future one before the actual one, followed by the original
     * entries in their order. An empty input gets both placeholders.
     */
    private fun withPlaceholders(cashbacks: List<Cashback>): List<Cashback> = buildList {
        if (cashbacks.findFutureCashback() == null) {
            add(zeroFutureCashback())
        }

        // No actual placeholder is added if a cashback was already received today, judged by
        // server time.
        if (
            cashbacks.findActualCashback() == null &&
                findTodayReceivedCashback(cashbacks, serverTimeProvider.currentTimeMillis()) == null
        ) {
            add(zeroActualCashback())
        }

        addAll(cashbacks)
    }

    private fun zeroActualCashback() = Cashback(
        "zero_actual_cashback",
        0L,
        null,
        null,
        "available",
        Date(getTodayStart()),
        Date(getTomorrowStart())
    )

    private fun zeroFutureCashback() = Cashback(
        "zero_future_cashback",
        0L,
        null,
        null,
        "new",
        Date(getTomorrowStart()),
        Date(getDayAfterTomorrowStart())
    )

    suspend fun refreshCashbacks() {
        cashbackRepository.refreshCashbacks()
    }

    fun percentages(): CashbackPercentages? =
        cashbackRepository.cashbackPercentages

    /**
     * Refreshes only the percentages, not the cashback list.
     */
    suspend fun syncCashbacks() {
        cashbackRepository.refreshPercentages()
    }

    suspend fun activateCashback(guid: String) {
        cashbackRepository.removeCashback(guid)
    }

    companion object {
        private val zoneOffset = ZoneOffset.UTC

        // A cashback day starts at 01:00 UTC
        private fun getTodayDate() =
            Instant.now().atZone(zoneOffset).let { now ->
                val date = now.toLocalDate()
                // Example: at 00:30 UTC on day D the cashback day is still D-1, so today starts at
                // D-1 01:00 and tomorrow at D 01:00.
                if (now.toLocalTime().isBefore(LocalTime.of(1, 0))) {
                    date.minusDays(1)
                } else {
                    date
                }
            }

        private fun getTodayStart() =
            getTodayDate().atTime(1, 0).toInstant(zoneOffset).toEpochMilli()

        private fun getTomorrowStart() =
            getTodayDate().plusDays(1).atTime(1, 0).toInstant(zoneOffset).toEpochMilli()

        private fun getDayAfterTomorrowStart() =
            getTodayDate().plusDays(2).atTime(1, 0).toInstant(zoneOffset).toEpochMilli()
    }
}
