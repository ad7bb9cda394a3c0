/*
 * Forwards reported attributes to Sentry as tags. Throwables and log lines are ignored, so this
 * reporter only labels events that Sentry records by other means.
 */
package app.telemetry

import android.content.Context
import app.common.CommonPreferences
import app.locales.LocaleUseCases
import app.profile2.StatusUseCase
import app.status.UserStatusPreferences
import app.trading.ChartPreferences
import app.vpn.VpnStatusRepository
import io.sentry.Sentry

class SentryReporter(
    context: Context,
    localeUseCase: LocaleUseCases,
    profileRepository: StatusUseCase,
    vpnStatusRepository: VpnStatusRepository,
    commonPrefs: CommonPreferences,
    statusPrefs: UserStatusPreferences,
    chartPrefs: ChartPreferences,
) : TelemetryReporter(
    context,
    localeUseCase,
    profileRepository,
    vpnStatusRepository,
    commonPrefs,
    statusPrefs,
    chartPrefs
) {

    override fun reportAttribute(key: String, value: Any) {
        // The value is converted with toString, because tags hold strings.
        Sentry.setTag(key, value.toString())
    }

    override fun reportThrowable(throwable: Throwable) {
        //do nothing
    }

    override fun log(requestedLevel: Int, tag: String, message: String) {
        //do nothing
    }
}
