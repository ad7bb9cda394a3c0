package app.bootstrap

import android.content.Context
import app.common.CommonPreferences
import app.crash.CrashObserver
import app.priority.Prioritized
import app.locales.LocaleUseCases
import app.profile2.StatusUseCase
import app.status.UserStatusPreferences
import app.telemetry.CrashlyticsReporter
import app.telemetry.SentryReporter
import app.trading.ChartPreferences
import app.vpn.VpnStatusRepository

/**
 * Stateless factory: every call constructs a new instance, and nothing is cached or shared between
 * calls. The two reporter builders take the same seven dependencies and pass them on in the same
 * order, so an added or reordered constructor parameter must be mirrored in both. createReporters
 * receives a Set, so duplicate entries are already collapsed before CrashObserver sees them.
 */
object ProviderFactory {
	
	/**
	 * @param context: Context
	 * @param localeUseCase: LocaleUseCases
	 * @param profileRepository: StatusUseCase
	 * @param vpnStatusRepository: VpnStatusRepository
	 * @param commonPrefs: CommonPreferences
	 * @param statusPrefs: UserStatusPreferences
	 * @param chartPrefs: ChartPreferences
	 */
	fun createAppService(
		context: Context,
		localeUseCase: LocaleUseCases,
		profileRepository: StatusUseCase,
		vpnStatusRepository: VpnStatusRepository,
		commonPrefs: CommonPreferences,
		statusPrefs: UserStatusPreferences,
		chartPrefs: ChartPreferences,
	): SentryReporter = SentryReporter(
		context,
		localeUseCase,
		profileRepository,
		vpnStatusRepository,
		commonPrefs,
		statusPrefs,
		chartPrefs,
	)
	
	/**
	 * @param context: Context
	 * @param localeUseCase: LocaleUseCases
	 * @param profileRepository: StatusUseCase
	 * @param vpnStatusRepository: VpnStatusRepository
	 * @param commonPrefs: CommonPreferences
	 * @param statusPrefs: UserStatusPreferences
	 * @param chartPrefs: ChartPreferences
	 */
	fun createNetworkService(
		context: Context,
		localeUseCase: LocaleUseCases,
		profileRepository: StatusUseCase,
		vpnStatusRepository: VpnStatusRepository,
		commonPrefs: CommonPreferences,
		statusPrefs: UserStatusPreferences,
		chartPrefs: ChartPreferences,
	): CrashlyticsReporter = CrashlyticsReporter(
		context,
		localeUseCase,
		profileRepository,
		vpnStatusRepository,
		commonPrefs,
		statusPrefs,
		chartPrefs
	)
	
	/**
	 * @param reporters: Set<Prioritized>
	 */
	fun createReporters(
		reporters: Set<Prioritized>,
	): CrashObserver  = CrashObserver(reporters)
}
