/*
 * Checks how ExpirationsManager builds expiration marks for each option type from the time it
 * reads through a ServerTimeProvider. Each test fixes the provider at an offset from a whole hour,
 * reads expirationsByType or the expirations flow, and checks the first mark and the spacing
 * between marks. Two tests then call select and read optionType and currentExpiration back.
 */
package trading

import app.expiration.ExpirationsManager
import app.expiration.OptionType
import app.logo.ServerTimeProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The expiration rules the trade panel rests on: turbo deals close on the next minute marks that
 * can still be bought (30 s before the mark), binary deals on quarter-hour marks (5 min before).
 */
class ExpirationsManagerTest {

    /**
     * The manager gets the provider already set, so its first lists are built from this server
     * time.
     */
    private fun managerAt(serverTimeMs: Long): ExpirationsManager {
        val time = ServerTimeProvider().apply { updateServerTime(serverTimeMs) }
        return ExpirationsManager(time)
    }

    @Test
    fun turboMarksSkipTheMinuteWhosePurchaseWindowHasClosed() {
        // Integer division floors to a multiple of 3_600_000 ms, so base falls exactly on an hour
        // and every offset below is measured from it.
        val base = 1_700_000_000_000L / 3_600_000 * 3_600_000 // a whole hour
        val early = managerAt(base + 10_000).expirationsByType.getValue(OptionType.TURBO)
        // At 10 s past, the one-minute mark can still be bought until 30 s past, so it comes
        // first.
        assertEquals(base + 60_000, early.first().expireAt.time)
        assertEquals(5, early.size)

        // At 40 s past, that cutoff has passed, so the list starts a minute later.
        val late = managerAt(base + 40_000).expirationsByType.getValue(OptionType.TURBO)
        assertEquals(base + 120_000, late.first().expireAt.time)
    }

    @Test
    fun binaryMarksAreQuarterHoursWithFiveMinutesToBuy() {
        val base = 1_700_000_000_000L / 3_600_000 * 3_600_000
        // At 11 min past, the 15-minute mark closed at 10 min, so the first binary mark is the
        // 30-minute one.
        val bin = managerAt(base + 11 * 60_000).expirationsByType.getValue(OptionType.BIN)
        assertEquals(base + 30 * 60_000, bin.first().expireAt.time)
        assertTrue(bin.zipWithNext().all { (a, b) -> b.expireAt.time - a.expireAt.time == 15 * 60_000L })
    }

    @Test
    fun selectingABinaryExpirationSwitchesTheOptionType() {
        val base = 1_700_000_000_000L / 3_600_000 * 3_600_000
        // At 5 s past, nothing has been selected yet, and the manager starts on TURBO.
        val manager = managerAt(base + 5_000)
        assertEquals(OptionType.TURBO, manager.optionType)
        val chosen = manager.expirationsByType.getValue(OptionType.BIN)[2]
        manager.select(chosen)
        assertEquals(OptionType.BIN, manager.optionType)
        assertEquals(chosen, manager.currentExpiration)
    }

    @Test
    fun binaryMarkIsWithdrawnWhenItsPurchaseWindowCloses() = runBlocking {
        val base = 1_700_000_000_000L / 3_600_000 * 3_600_000
        // A second before the window of the quarter-hour mark closes; the next turbo cutoff is 31 s off.
        val manager = managerAt(base + 10 * 60_000 - 1_000)
        // The timeout turns a flow that never drops the 15-minute mark into a failure rather than
        // a hang.
        val next = withTimeout(5_000) {
            manager.expirations.first { it.getValue(OptionType.BIN).first().expireAt.time != base + 15 * 60_000 }
        }
        assertEquals(base + 30 * 60_000, next.getValue(OptionType.BIN).first().expireAt.time)
    }

    @Test
    fun aSelectedBlitzDurationStaysSelectedAsTimeGoesOn() {
        val base = 1_700_000_000_000L / 3_600_000 * 3_600_000
        val time = ServerTimeProvider().apply { updateServerTime(base + 5_000) }
        val manager = ExpirationsManager(time)
        manager.select(manager.expirationsByType.getValue(OptionType.BLITZ)[2])
        // Moving the shared provider 2 s on is what lets the check see whether the selection keeps
        // its duration.
        time.updateServerTime(base + 7_000)
        val current = manager.currentExpiration
        assertEquals(OptionType.BLITZ, current.type)
        // About 30 s must remain against the moved clock, within 1 s.
        assertEquals(30_000.0, (current.expireAt.time - time.currentTimeMillis()).toDouble(), 1_000.0)
    }
}
