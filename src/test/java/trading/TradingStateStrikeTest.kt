/*
 * Builds one BinAsset with a different rate for each option type and account, with and without a
 * personal rate. It checks getStrike for each combination, and the distinct numbers show which
 * rate was picked in each case.
 */
package trading

import app.expiration.OptionType
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.data.types.asset.AssetData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import trading.state.OptionTradingState
import trading.state.UndefinedTradingState
import trading.state.getStrike
import java.util.Date

/**
 * The payout shown on the trade panel: the rate of the chosen option type, where a personal rate
 * replaces the asset's own rate only on the real account.
 */
class TradingStateStrikeTest {

    /**
     * Blitz has a single rate of 70. Turbo reads 82 on demo and real, and the standard rates read
     * 75 there, so each asserted value points to exactly one source.
     */
    private fun asset(personal: AssetData.PersonalPaymentRate?) = BinAsset(
        id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1,
        icon = Asset.Icon(null), schedule = emptyMap(), accountTypeSet = setOf("demo", "real"),
        status = Status("standard", 0),
        enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = personal,
        paymentRatesTurbo = mapOf("demo" to 82, "real" to 82, "tournament" to 80),
        paymentRatesStandard = mapOf("demo" to 75, "real" to 75, "tournament" to 72),
    )

    @Test
    fun strikeFollowsOptionTypeAndPersonalRateAppliesOnlyToReal() {
        // The personal rate is valid from the epoch to Long.MAX_VALUE, so any current time falls
        // inside its window.
        val personal = AssetData.PersonalPaymentRate(90, 88, Date(0), Date(Long.MAX_VALUE))
        assertEquals(82, OptionTradingState(asset(null), "demo", OptionType.TURBO).getStrike())
        assertEquals(75, OptionTradingState(asset(null), "demo", OptionType.BIN).getStrike())
        // BIN on demo yields the standard rate, 75, and BLITZ on real yields the one blitz rate,
        // 70.
        assertEquals(70, OptionTradingState(asset(null), "real", OptionType.BLITZ).getStrike())
        assertEquals(90, OptionTradingState(asset(personal), "real", OptionType.TURBO).getStrike())
        // The same personal rate on demo leaves the asset's turbo rate of 82 in force.
        assertEquals(82, OptionTradingState(asset(personal), "demo", OptionType.TURBO).getStrike())
        assertNull(OptionTradingState(asset(null), "demo", OptionType.RANGE).getStrike())
        assertNull(UndefinedTradingState("demo").getStrike())
    }
}
