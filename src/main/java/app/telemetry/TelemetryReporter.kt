/*
 * Base for telemetry reporters. It records the launch count and distribution channel once, at
 * construction. On every onThrowable it pushes the current session state as attributes, so a
 * report carries that state at the time of failure. Subclasses decide where attributes go through
 * reportAttribute.
 */
package app.telemetry

import android.content.Context
import app.channel.ChannelNameProvider
import app.common.CommonPreferences
import app.locales.LocaleUseCases
import diagnostics.LogPrinter
import app.priority.Prioritized
import app.profile2.StatusUseCase
import app.status.UserStatusPreferences
import app.trading.ChartPreferences
import app.vpn.VpnStatusRepository

abstract class TelemetryReporter(
    context: Context,
    private val localeUseCase: LocaleUseCases,
    private val profileRepository: StatusUseCase,
    private val vpnStatusRepository: VpnStatusRepository,
    private val commonPrefs: CommonPreferences,
    private val statusPrefs: UserStatusPreferences,
    private val chartPrefs: ChartPreferences,
) : LogPrinter, Prioritized {
    /**
     * This runs before subclass initializers, so reportAttribute overrides must not rely on
     * subclass fields.
     */
    init {
        reportAttribute("Launch count", commonPrefs.appStartCount)
        reportAttribute("Distribution source", ChannelNameProvider.getChannel(context))
    }

    companion object

    /**
     * Every value is read fresh at call time.
     */
    private fun reportSessionDetails() {
        reportAttribute("Locale", localeUseCase.getCurrentLocale())
        // Nullable values are reported only when present.
        commonPrefs.ric?.let { reportAttribute("Asset RIC", it) }
        reportAttribute("Timeframe", chartPrefs.timeFrame.name)
        reportAttribute("Chart type", chartPrefs.chartType.name)
        commonPrefs.tradingTool?.let { reportAttribute("Trading platform", it) }
        reportAttribute("Account", commonPrefs.accountType)
        reportAttribute("User status group", statusPrefs.userStatusName)
        val tournamentId = commonPrefs.selectedTournamentId
        // A value of -1 is skipped, so only other ids are reported.
        if (tournamentId != -1L) reportAttribute("Tournament ID", tournamentId)
        val monolithProfile = profileRepository.currentMonolithProfileOrNull
        // The country is reported only when a profile exists.
        monolithProfile?.run { reportAttribute("User country", countryIso) }
        reportAttribute("Vpn enabled", vpnStatusRepository.isEnabled())
    }

    /**
     * This only refreshes the session attributes. It does not forward the throwable.
     */
    override fun onThrowable(throwable: Throwable) {
        reportSessionDetails()
    }

    protected abstract fun reportAttribute(key: String, value: Any)
}
