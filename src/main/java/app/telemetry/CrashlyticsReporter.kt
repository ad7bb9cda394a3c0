/*
 * Sends telemetry to Firebase Crashlytics. Attributes become string custom keys, throwables are
 * recorded as exceptions and log lines are appended to the Crashlytics log. The base class calls
 * reportAttribute with launch and session details.
 */
package app.telemetry

import android.content.Context
import app.common.CommonPreferences
import app.locales.LocaleUseCases
import app.profile2.StatusUseCase
import app.status.UserStatusPreferences
import app.trading.ChartPreferences
import app.vpn.VpnStatusRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsReporter(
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

    /**
     * Any value is turned into its string form, so keys always hold text.
     */
    override fun reportAttribute(key: String, value: Any) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
    }

    override fun reportThrowable(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * The level and tag are dropped, and only the message reaches Crashlytics.
     */
    override fun log(requestedLevel: Int, tag: String, message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
